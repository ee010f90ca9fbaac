// Stand-in for com.google.firebase:firebase-auth's OAuthCredential: the provider tokens an OAuth
// sign-in (twitter.com, apple.com) returned.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class OAuthCredential extends AuthCredential {

    private final String secret;

    OAuthCredential(String provider, String accessToken, String secret) {
        super(provider, null, accessToken);
        this.secret = secret;
    }

    @Nullable
    public String getAccessToken() {
        return accessToken;
    }

    @Nullable
    public String getSecret() {
        return secret;
    }
}
