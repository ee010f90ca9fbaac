// Stand-in for firebase-database (Realtime Database): an unchanging view of the in-memory tree at one path.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String[] path;
    private final Object node;

    DataSnapshot(String[] path, Object node) {
        this.path = path;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    @NonNull
    public DataSnapshot child(@NonNull String pathString) {
        // Keys are not checked; Firebase throws DatabaseException for a path holding ".", "#",
        // "$", "[" or "]".
        String[] childPath = FirebaseDatabase.join(path, pathString);
        String[] relative = new String[childPath.length - path.length];
        System.arraycopy(childPath, path.length, relative, 0, relative.length);
        return new DataSnapshot(childPath, FirebaseDatabase.valueAt(node, relative));
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (String key : FirebaseDatabase.asNode(node).keySet()) children.add(child(key));
        }
        return children;
    }

    /**
     * The value as String, Boolean, Long, Double, Map or List (or null). As in Firebase, a node whose
     * keys are all integers, with the largest below twice their count, comes back as a List.
     */
    @Nullable
    public Object getValue() {
        return export(node);
    }

    private static Object export(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = FirebaseDatabase.asNode(node);
        int max = -1;
        boolean allInts = true;
        for (String key : children.keySet()) {
            Integer i = FirebaseDatabase.intKey(key);
            if (i == null || i < 0) { allInts = false; break; }
            max = Math.max(max, i);
        }
        if (allInts && max < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(export(children.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : children.entrySet()) map.put(e.getKey(), export(e.getValue()));
        return map;
    }
}
