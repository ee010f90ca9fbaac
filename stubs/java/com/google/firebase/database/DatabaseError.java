// Stand-in for firebase-database (Realtime Database): the in-memory database never cancels a
// listener, so no DatabaseError is ever made; the type exists for ValueEventListener.onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {}
}
