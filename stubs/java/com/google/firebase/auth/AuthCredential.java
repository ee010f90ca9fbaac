// Stand-in for com.google.firebase:firebase-auth's AuthCredential: what a provider vouched for
// (provider id plus its id token and/or access token), handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

/**
 * Firebase's AuthCredential also has public getProvider() and getSignInMethod(); this stub has
 * neither.
 */
public class AuthCredential {

    final String provider;
    final String idToken;
    final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
