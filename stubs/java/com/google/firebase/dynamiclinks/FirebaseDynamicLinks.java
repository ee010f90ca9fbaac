// Stand-in for firebase-dynamic-links: in-memory link service. buildShortDynamicLink registers
// (domain prefix + short code derived from the long link) -> deep link here; getDynamicLink
// resolves an Intent whose data is such a short link back to its deep link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private final Map<String, Uri> deepLinks = new HashMap<>();

    private FirebaseDynamicLinks() {}

    @NonNull
    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    @NonNull
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The result is null when the intent carries no short link made here. */
    @NonNull
    public Task<PendingDynamicLinkData> getDynamicLink(@Nullable Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri deepLink;
        synchronized (this) {
            // Only short links built in this process resolve, by exact string match; the library
            // asks the Dynamic Links service and also returns links deferred through an app
            // install.
            deepLink = data == null ? null : deepLinks.get(data.toString());
        }
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(deepLink));
    }

    synchronized void register(Uri shortLink, Uri deepLink) {
        deepLinks.put(shortLink.toString(), deepLink);
    }
}
