// Stand-in for firebase-dynamic-links: the deep link a short link resolved to.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import androidx.annotation.Nullable;

/**
 * Only the link is kept; the library's getMinimumAppVersion and getClickTimestamp are absent.
 */
public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
