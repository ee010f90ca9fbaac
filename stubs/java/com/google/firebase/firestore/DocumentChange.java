// Stand-in for com.google.firebase:firebase-firestore's DocumentChange: a document that entered,
// changed in or left a listened query's results.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/**
 * The library's getOldIndex and getNewIndex are absent here.
 */
public class DocumentChange {

    public enum Type {ADDED, MODIFIED, REMOVED}

    private final QueryDocumentSnapshot document;
    private final Type type;

    DocumentChange(QueryDocumentSnapshot document, Type type) {
        this.document = document;
        this.type = type;
    }

    @NonNull
    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    @NonNull
    public Type getType() {
        return type;
    }
}
