/*
 * Keeps the API token in a static field mirrored in preferences under api_token. getToken reads
 * preferences only while the cached value is null, and clearToken empties both, so later reads
 * return null until setToken runs again.
 */
package com.caldevia.convoy.v2.backend;

import android.content.Context;

import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;

public class ApiTokenManager {

    private static final String TAG = ApiTokenManager.class.getSimpleName();

    private static String sToken;

    public static void setToken(Context context, String token) {
        LogUtils.d(TAG, "set token");
        sToken = token;
        PrefUtils.setString(context, null, "api_token", token);
    }

    public static String getToken(Context context) {
        if (sToken == null) {
            sToken = PrefUtils.getString(context, null, "api_token", null);
        }
        return sToken;
    }

    public static void clearToken(Context context) {
        LogUtils.d(TAG, "clear token");
        sToken = null;
        PrefUtils.remove(context, null, "api_token");
    }
}
