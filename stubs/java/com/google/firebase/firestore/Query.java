// Stand-in for com.google.firebase:firebase-firestore's Query: range filters over one in-memory
// collection, one-shot reads and snapshot listeners that report document changes.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only whereGreaterThan, get and addSnapshotListener exist; the library's other filters, orderBy
 * and limit are absent, and results are ordered only by the first filter's field, then by id.
 */
public class Query {

    final FirebaseFirestore firestore;
    final String collectionPath;
    /** (field, lower bound exclusive) pairs */
    final List<Object[]> greaterThan;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> greaterThan) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.greaterThan = greaterThan;
    }

    @NonNull
    public Query whereGreaterThan(@NonNull String field, @NonNull Object value) {
        List<Object[]> filters = new ArrayList<>(greaterThan);
        // A null value makes a filter that matches nothing, because compareValues returns null for
        // it; the library throws IllegalArgumentException for a range filter on null.
        filters.add(new Object[]{field, FirebaseFirestore.normalize(value)});
        return new Query(firestore, collectionPath, filters);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) changes.add(new DocumentChange(d, DocumentChange.Type.ADDED));
        return Tasks.forResult(new QuerySnapshot(docs, changes));
    }

    /**
     * Only this overload exists; the library also has overloads that take an Executor, an Activity
     * or MetadataChanges.
     */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        SnapshotListener registration = new SnapshotListener(this, listener);
        synchronized (firestore) {
            firestore.listeners.add(registration);
            registration.update();
        }
        return registration;
    }

    /**
     * The matching documents in query order: by the first filtered field, then by document id (the
     * order Firestore gives a query with an inequality filter).
     */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        synchronized (firestore) {
            Map<String, Map<String, Object>> docs = firestore.collections.get(collectionPath);
            if (docs == null) return result;
            for (Map.Entry<String, Map<String, Object>> doc : docs.entrySet()) {
                boolean matches = true;
                for (Object[] filter : greaterThan) {
                    Integer c = FirebaseFirestore.compareValues(doc.getValue().get((String) filter[0]), filter[1]);
                    if (c == null || c <= 0) {
                        matches = false;
                        break;
                    }
                }
                if (matches) result.add(new QueryDocumentSnapshot(doc.getKey(), doc.getValue()));
            }
        }
        final String orderField = greaterThan.isEmpty() ? null : (String) greaterThan.get(0)[0];
        Collections.sort(result, (a, b) -> {
            if (orderField != null) {
                int c = FirebaseFirestore.compareValues(a.data.get(orderField), b.data.get(orderField));
                if (c != 0) return c;
            }
            return a.getId().compareTo(b.getId());
        });
        return result;
    }

    /** One listener on this query; remembers the documents it last reported. */
    static final class SnapshotListener implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        private Map<String, QueryDocumentSnapshot> last;
        private volatile boolean removed;

        SnapshotListener(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Called under the store's lock: the first time and after every write to the collection. */
        void update() {
            List<QueryDocumentSnapshot> docs = query.run();
            Map<String, QueryDocumentSnapshot> now = new LinkedHashMap<>();
            for (QueryDocumentSnapshot d : docs) now.put(d.getId(), d);
            List<DocumentChange> changes = new ArrayList<>();
            if (last == null) {
                for (QueryDocumentSnapshot d : docs) changes.add(new DocumentChange(d, DocumentChange.Type.ADDED));
            } else {
                // Firestore's order of changes: removals, then additions, then modifications.
                for (QueryDocumentSnapshot old : last.values()) {
                    if (!now.containsKey(old.getId())) changes.add(new DocumentChange(old, DocumentChange.Type.REMOVED));
                }
                for (QueryDocumentSnapshot d : docs) {
                    if (!last.containsKey(d.getId())) changes.add(new DocumentChange(d, DocumentChange.Type.ADDED));
                }
                for (QueryDocumentSnapshot d : docs) {
                    QueryDocumentSnapshot old = last.get(d.getId());
                    if (old != null && !old.data.equals(d.data)) changes.add(new DocumentChange(d, DocumentChange.Type.MODIFIED));
                }
                if (changes.isEmpty()) return;
            }
            last = now;
            final QuerySnapshot snapshot = new QuerySnapshot(docs, changes);
            query.firestore.mainHandler.post(() -> {
                if (!removed) listener.onEvent(snapshot, null);
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (query.firestore) {
                query.firestore.listeners.remove(this);
            }
        }
    }
}
