// Stand-in for com.google.firebase:firebase-auth's AuthResult: the signed-in user and, for provider
// sign-ins, the provider's credential.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();

    @Nullable
    AuthCredential getCredential();
}
