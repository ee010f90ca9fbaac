/*
 * Accepts debug and error log calls but discards them, since both method bodies are empty.
 */
package com.caldevia.convoy.v2.utils;

public class LogUtils {

    private static final String TAG = "****TEST****";

    public static void d(String tag, Object... objects) {
    }

    public static void e(String tag, String msg, Throwable t) {
    }

}
