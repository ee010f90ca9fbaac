// Stand-in for com.google.firebase:firebase-firestore's FirebaseFirestoreException: the listener's
// error type. The in-memory store has no network or permission failures, so it is never raised.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * The library's getCode() and Code enum are absent here.
 */
public class FirebaseFirestoreException extends FirebaseException {
}
