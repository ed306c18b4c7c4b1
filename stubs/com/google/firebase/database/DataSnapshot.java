// Stand-in for Firebase Realtime Database's DataSnapshot: a value of the in-memory tree at a
// path; getValue(Class) maps it to the app's model classes with Gson.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    final DatabaseReference ref;
    final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> type) {
        // Gson maps by fields, ignoring @PropertyName and getters and setters, unlike the SDK
        // mapper.
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(plain(value)), type);
    }

    public DataSnapshot child(String path) {
        DatabaseReference child = ref.child(path);
        return new DataSnapshot(child, FirebaseDatabase.get(value, DatabaseReference.split(path)));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map) value).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }

    // maps keyed "0".."n-1" come back as lists, as the service gives them
    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        // Only keys exactly 0..n-1 make a list; the SDK also lists sparse integer keys with null
        // gaps.
        boolean isList = true;
        List<Object> list = new ArrayList<>();
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            isList &= entry.getKey().equals(String.valueOf(list.size()));
            list.add(plain(entry.getValue()));
            map.put(entry.getKey(), list.get(list.size() - 1));
        }
        return isList ? list : map;
    }
}
