/*
 * Signs the user out of RevenueCat, then clears the backend API token, then signs out of Google.
 */
package com.caldevia.convoy.v2.backend;

import android.app.Activity;

import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.revenuecat.purchases.Purchases;

import kotlin.UninitializedPropertyAccessException;

public class SignOut {
    private static final String TAG = "SignOut";


    public static void signOut( Activity activity){
        // An unconfigured RevenueCat instance is logged and skipped, so the token clearing and
        // Google sign-out still run.
        try {
            Purchases.getSharedInstance().logOut();
        } catch (UninitializedPropertyAccessException e) {
            LogUtils.d(TAG,"Uninitialized revenuecat");
        }

        ApiTokenManager.clearToken( activity );
        // Google sign-out runs only when a Google account was the last one signed in.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            SocialNetwork.signOutGoogle(activity);
        }
    }
}
