// Stand-in for firebase-database (Realtime Database): one in-memory JSON tree per process, held here;
// writes go through DatabaseReference.setValue and reach value listeners at once.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Root of the tree: null, or a TreeMap of children keyed in Firebase order; leaves are String/Long/Double/Boolean. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {}

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    void addListener(String[] path, ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (this) {
            registrations.add(new Registration(path, listener));
            snapshot = new DataSnapshot(path, valueAt(root, path));
        }
        listener.onDataChange(snapshot);
    }

    void write(String[] path, Object value) {
        List<Registration> changed = new ArrayList<>();
        List<DataSnapshot> snapshots = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            root = setAt(root, path, 0, normalize(value));
            for (Registration r : registrations) {
                Object before = valueAt(oldRoot, r.path);
                Object after = valueAt(root, r.path);
                if (before == null ? after != null : !before.equals(after)) {
                    changed.add(r);
                    snapshots.add(new DataSnapshot(r.path, after));
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) changed.get(i).listener.onDataChange(snapshots.get(i));
    }

    static Object valueAt(Object node, String[] path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Copies the maps along the path, so a snapshot taken earlier never changes. Empty nodes are removed. */
    private static Object setAt(Object node, String[] path, int i, Object value) {
        if (i == path.length) return value;
        TreeMap<String, Object> copy = newNode();
        if (node instanceof Map) copy.putAll(asNode(node));
        Object child = setAt(copy.get(path[i]), path, i + 1, value);
        if (child == null) copy.remove(path[i]); else copy.put(path[i], child);
        return copy.isEmpty() ? null : copy;
    }

    /** Maps and lists become nodes (a list's keys are its indexes), integers become Long, floats Double. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        TreeMap<String, Object> node = newNode();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = normalize(list.get(i));
                if (child != null) node.put(String.valueOf(i), child);
            }
        } else {
            // Firebase stores other objects by their public fields and getters, but this stub
            // rejects them, so a setValue of such an object throws here.
            throw new IllegalArgumentException("Cannot store " + value.getClass().getName());
        }
        return node.isEmpty() ? null : node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object node) {
        return (Map<String, Object>) node;
    }

    /** Firebase key order: keys that are 32-bit integers first, by value; then the rest as strings. */
    private static TreeMap<String, Object> newNode() {
        return new TreeMap<>((a, b) -> {
            Integer ia = intKey(a), ib = intKey(b);
            if (ia != null && ib != null) return ia.compareTo(ib);
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        });
    }

    static Integer intKey(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String[] join(String[] base, String relative) {
        List<String> parts = new ArrayList<>();
        for (String p : base) parts.add(p);
        for (String p : relative.split("/")) if (!p.isEmpty()) parts.add(p);
        return parts.toArray(new String[0]);
    }

    private static final class Registration {
        final String[] path;
        final ValueEventListener listener;

        Registration(String[] path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
