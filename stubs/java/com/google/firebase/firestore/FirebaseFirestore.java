// Stand-in for com.google.firebase:firebase-firestore (not served): an in-memory document store per
// process. Collections are keyed by their path ("podcasts", "podcasts/{uuid}/episodes", "banners");
// writes notify the snapshot listeners of every query they change, on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** collection path -> document id -> document data */
    final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    final List<Query.SnapshotListener> listeners = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        // Only the segment count is checked; the library also rejects empty segments, but here
        // "a//b" splits into three segments and is accepted.
        if (collectionPath.split("/").length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + collectionPath + " has " + collectionPath.split("/").length);
        }
        return new CollectionReference(this, collectionPath);
    }

    /** Stores (data != null) or deletes (data == null) one document, then tells the listeners. */
    synchronized void write(String collectionPath, String id, Map<String, Object> data) {
        Map<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collectionPath, docs);
        }
        if (data == null) {
            docs.remove(id);
        } else {
            Map<String, Object> stored = new HashMap<>();
            for (Map.Entry<String, Object> e : data.entrySet()) stored.put(e.getKey(), normalize(e.getValue()));
            docs.put(id, stored);
        }
        for (Query.SnapshotListener l : new ArrayList<>(listeners)) {
            if (l.query.collectionPath.equals(collectionPath)) l.update();
        }
    }

    /** The stored forms Firestore keeps: 64-bit integers, doubles, Timestamps for Dates. */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) m.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            return m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) value) l.add(normalize(o));
            return l;
        }
        return value;
    }

    /**
     * Compares two values the way Firestore orders them within one type class (numbers, Timestamps,
     * strings, booleans); null when they are of different classes, which no range filter matches.
     */
    static Integer compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Long) && (b instanceof Long)) return Long.compare((Long) a, (Long) b);
            // A Long against a Double is compared through double, so longs beyond 2^53 lose
            // precision, whereas Firestore compares the exact values.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Timestamp && b instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        // String.compareTo orders by UTF-16 units, while Firestore orders strings by their UTF-8
        // bytes, so characters beyond U+FFFF can sort differently.
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return null;
    }
}
