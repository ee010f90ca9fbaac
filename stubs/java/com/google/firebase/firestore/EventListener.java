// Stand-in for com.google.firebase:firebase-firestore's EventListener: receives query snapshots on
// the main thread.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
