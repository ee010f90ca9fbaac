/*
 * Wraps SharedPreferences so that each user name maps to its own preferences file, offering typed
 * reads with a caller-given default, asynchronous writes, and removal of one key or clearing of a
 * whole file. Every method resolves the file through the one private helper, so a null user name
 * always lands in the shared "default" file.
 */
package com.caldevia.convoy.v2.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    private static final String TAG = "PrefUtils";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The same name always resolves to the same file, so readers
     * and writers that pass equal user_name values share data.
     */
    private static SharedPreferences getSharedPreferences(Context context, String user_name) {
        if (null == user_name) user_name = "default";
        return context.getSharedPreferences(user_name, 0);
    }

    /**
     * Returns defaultValue when the key is absent from that user's file.
     */
    public static boolean getBoolean(Context context, String user_name, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * The log call runs before any work. apply() updates the in-memory values at once and writes
     * to disk in the background, so a following get already sees the new value.
     */
    public static void setBoolean(Context context, String user_name, String key, boolean value) {
        LogUtils.d(TAG, "setBoolean", user_name, key, value);
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getString(Context context, String user_name, String key, String defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void setString(Context context, String user_name, String key, String value) {
        LogUtils.d(TAG, "setString", user_name, key, value);
        // setString is the only setter that returns early for a null context, and the log call
        // above it still runs.
        if (context == null) return;
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String user_name, String key, int defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void setInt(Context context, String user_name, String key, int value) {
        LogUtils.d(TAG, "setInt", user_name, key, value);
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * remove and clear also go through apply(), so they take effect in memory immediately.
     */
    public static void remove(Context context, String user_name, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        sharedPreferences.edit().remove(key).apply();
    }

    public static void clear(Context context, String user_name) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, user_name);
        sharedPreferences.edit().clear().apply();
    }

}
