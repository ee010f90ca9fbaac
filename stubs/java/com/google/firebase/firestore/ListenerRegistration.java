// Stand-in for com.google.firebase:firebase-firestore's ListenerRegistration: detaches a snapshot
// listener; no snapshot is delivered to it afterwards.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
