// Stand-in for com.google.firebase:firebase-firestore's CollectionReference: a query over the whole
// in-memory collection, plus the writes that fill it (document(id).set/delete, add).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

public class CollectionReference extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new ArrayList<>());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        // Any string becomes the id as given; the library reads slashes as a nested path and
        // rejects an empty path or one with an odd number of segments.
        return new DocumentReference(firestore, collectionPath, documentPath);
    }

    /** Stores the data under a new 20-character id, as Firestore does. */
    @NonNull
    public Task<DocumentReference> add(@NonNull Map<String, Object> data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        DocumentReference ref = document(id.toString());
        firestore.write(collectionPath, ref.getId(), data);
        return Tasks.forResult(ref);
    }
}
