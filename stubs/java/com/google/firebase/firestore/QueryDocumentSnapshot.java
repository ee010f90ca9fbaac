// Stand-in for com.google.firebase:firebase-firestore's QueryDocumentSnapshot: one document's id and
// a copy of its data as it was when the snapshot was taken.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Only getId and getData exist; the library's get, toObject and getReference are absent.
 */
public class QueryDocumentSnapshot {

    private final String id;
    final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = new HashMap<>(data);
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public Map<String, Object> getData() {
        return new HashMap<>(data);
    }
}
