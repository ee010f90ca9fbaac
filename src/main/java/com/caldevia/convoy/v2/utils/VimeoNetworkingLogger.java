/*
 * Forwards messages to android.util.Log under one fixed tag at error, debug or verbose level. The
 * two-argument error overload also logs the exception's stack trace.
 */
package com.caldevia.convoy.v2.utils;

import android.util.Log;

public class VimeoNetworkingLogger  {
    private static final String TEST_APP = "CaldeVia";

    public void e(String message) {
        Log.e(TEST_APP, message);
    }

    public void e(String message, Exception e) {
        Log.e(TEST_APP, message, e);
    }

    public void d(String message) {
        Log.d(TEST_APP, message);
    }

    public void v(String message) {
        Log.v(TEST_APP, message);
    }
}
