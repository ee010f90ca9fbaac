// Stand-in for com.google.firebase:firebase-auth's FacebookAuthProvider: wraps a Facebook access
// token as a credential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential("facebook.com", null, accessToken);
    }
}
