/*
 * Reacts to backend error messages: only the exact text Unauthorized clears the stored token,
 * shows it as a toast, opens WelcomeActivity and closes the task's activities, returning true; any
 * other message returns false so the caller handles it.
 */
package com.caldevia.convoy.v2.backend;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.caldevia.convoy.v2.WelcomeActivity;
import com.caldevia.convoy.v2.utils.LogUtils;

public class ApiErrorHandler {

    private static final String TAG = ApiErrorHandler.class.getSimpleName();

    public static boolean handle(Activity activity, String message) {
        if (activity == null) {
            return false;
        }
        LogUtils.d(TAG, "handle message:", message);
        switch (message) {
            case "Unauthorized":
                ApiTokenManager.clearToken(activity);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
                // Runs after startActivity and closes this activity and those below it in the
                // task, so Back cannot reach signed-in screens.
                activity.finishAffinity();
                return true;
            default:
                return false;
        }
    }
}
