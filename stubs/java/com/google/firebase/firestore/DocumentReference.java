// Stand-in for com.google.firebase:firebase-firestore's DocumentReference: writes one document of the
// in-memory store (set replaces the whole document, delete removes it).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        // Only a Map works; any other object throws ClassCastException, where the library turns a
        // POJO's properties into fields.
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) data;
        firestore.write(collectionPath, id, map);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.write(collectionPath, id, null);
        return Tasks.forResult(null);
    }
}
