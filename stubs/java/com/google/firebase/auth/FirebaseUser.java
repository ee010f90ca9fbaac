// Stand-in for com.google.firebase:firebase-auth's FirebaseUser: one signed-in session of an account
// in FirebaseAuth's in-memory table, with its current ID token.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final FirebaseAuth auth;
    final FirebaseAuth.Account account;
    final long signInTime;
    private String idToken;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
        this.signInTime = System.currentTimeMillis() / 1000;
        this.idToken = auth.mintIdToken(this);
    }

    @NonNull
    public String getUid() {
        return account.uid;
    }

    @Nullable
    public String getEmail() {
        return account.email;
    }

    @Nullable
    public String getDisplayName() {
        return account.displayName;
    }

    public boolean isAnonymous() {
        return "anonymous".equals(account.provider);
    }

    /** The session's token; forceRefresh mints a new one, as a refresh does. */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        synchronized (this) {
            // Without forceRefresh the old token is returned even after its exp hour has passed;
            // Firebase mints a fresh one once the cached token has expired.
            if (forceRefresh) idToken = auth.mintIdToken(this);
            return Tasks.forResult(new GetTokenResult(idToken));
        }
    }
}
