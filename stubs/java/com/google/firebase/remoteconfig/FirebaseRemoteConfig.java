// Stand-in for firebase-config (Remote Config): in-memory. The "server" is a static map set with
// setServerValues (stand-in only); fetchAndActivate copies it (at most once per minimum fetch
// interval) and activates it; getters read active values, then the XML defaults, then "" / false.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;
    private static Map<String, String> serverValues = new HashMap<>();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis;
    private boolean fetchedActivated;
    /**
     * Active values live only in memory, whereas the library also writes them to files so that
     * they outlast the process.
     */
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {}

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Stand-in only, not in the real API: the server's side. Publishes a new template (key to value);
     * clients see it after their next fetchAndActivate that is not throttled.
     */
    public static synchronized void setServerValues(@NonNull Map<String, String> values) {
        serverValues = new HashMap<>(values);
    }

    /**
     * Stand-in only, not in the real API: the app's side of a new installation. The client starts
     * again with nothing fetched or activated, as a freshly installed app does.
     */
    public static synchronized void resetClient() {
        instance = null;
    }

    @NonNull
    public synchronized Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads &lt;defaultsMap&gt;&lt;entry&gt;&lt;key&gt;K&lt;/key&gt;&lt;value&gt;V&lt;/value&gt;&lt;/entry&gt;... from res/xml. */
    @NonNull
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser =
                FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) parsed.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** True when newly fetched values were activated, false when the fetched ones were active already. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        // The task comes back already complete and nothing goes over the network, whereas the
        // library's task completes only when its fetch does.
        Map<String, String> server;
        synchronized (FirebaseRemoteConfig.class) {
            server = serverValues;
        }
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (fetched == null || now - lastFetchMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000) {
                fetched = new HashMap<>(server);
                lastFetchMillis = now;
                fetchedActivated = false;
            }
            if (fetchedActivated) return Tasks.forResult(false);
            active = fetched;
            fetchedActivated = true;
            return Tasks.forResult(true);
        }
    }

    @NonNull
    public synchronized String getString(@NonNull String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return "";
    }

    /** Like Firebase: an active value that is not a boolean falls through to the default, then false. */
    public synchronized boolean getBoolean(@NonNull String key) {
        for (Map<String, String> source : Arrays.asList(active, defaults)) {
            String value = source.get(key);
            if (value == null) continue;
            if (TRUE.matcher(value).matches()) return true;
            if (FALSE.matcher(value).matches()) return false;
        }
        return false;
    }
}
