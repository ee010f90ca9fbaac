// Stand-in for com.google.firebase:firebase-auth's OAuthProvider: names the provider
// (e.g. "twitter.com", "apple.com") for FirebaseAuth.startActivityForSignInWithProvider.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class OAuthProvider {

    final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    @NonNull
    public static Builder newBuilder(@NonNull String providerId) {
        return new Builder(providerId);
    }

    /**
     * Unlike firebase-auth's Builder, this stub's Builder takes no scopes or custom parameters.
     */
    public static class Builder {
        private final String providerId;

        Builder(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
