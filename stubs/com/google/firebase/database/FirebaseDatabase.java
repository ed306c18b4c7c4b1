// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): one
// tree kept in memory; listeners get the current value when added and on each change, on the
// main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    static final Gson GSON = new Gson();
    // integer keys first, by number, then the other keys by text
    static final Comparator<String> KEY_ORDER = Comparator.comparing((String k) -> k.matches("-?[1-9]\\d{0,8}|0") ? Integer.valueOf(k) : null,
            Comparator.nullsLast(Comparator.naturalOrder())).thenComparing(Comparator.naturalOrder());
    Object root;
    final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private int pushCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    static final class Registration {
        DatabaseReference ref;
        Object listener;
        boolean once;
        boolean fired;
        Object last;
    }

    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // Keys are "-", 13 millisecond digits and a 4-digit count, unlike the SDK's 20-character
        // push IDs.
        return String.format("-%013d%04d", now, pushCount);
    }

    static Object get(Object node, String[] path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map) node).get(key) : null;
        }
        return node;
    }

    synchronized void write(String[] path, Object value) {
        root = with(root, path, 0, value);
        new Handler(Looper.getMainLooper()).post(this::dispatch);
    }

    private static Object with(Object node, String[] path, int i, Object value) {
        if (i == path.length) {
            return toTree(GSON.toJsonTree(value), node);
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            map.putAll((Map) node);
        }
        Object child = with(map.get(path[i]), path, i + 1, value);
        if (child == null) {
            map.remove(path[i]);
        } else {
            map.put(path[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    // JSON to the stored form: maps (lists become maps keyed "0", "1", ...), Long, Double,
    // String, Boolean; ServerValue.increment adds to the current number
    private static Object toTree(JsonElement json, Object current) {
        if (json.isJsonObject() && json.getAsJsonObject().has(".sv")) {
            // Only increment is handled; ServerValue.TIMESTAMP, which the SDK fills with the
            // server time, is not.
            JsonObject sv = json.getAsJsonObject().getAsJsonObject(".sv");
            // Both the current value and the step become whole numbers here, while the SDK's
            // increment keeps fractions.
            long base = current instanceof Number ? ((Number) current).longValue() : 0L;
            return base + sv.get("increment").getAsLong();
        }
        if (json.isJsonObject() || json.isJsonArray()) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            int index = 0;
            for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : new ArrayList<JsonElement>()) {
                map.put(String.valueOf(index), toTree(element, get(current, new String[]{String.valueOf(index++)})));
            }
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), toTree(entry.getValue(), get(current, new String[]{entry.getKey()})));
                }
            }
            map.values().removeIf(Objects::isNull);
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonNull()) {
            return null;
        }
        if (json.getAsJsonPrimitive().isNumber()) {
            BigDecimal number = json.getAsBigDecimal().stripTrailingZeros();
            return number.scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return json.getAsJsonPrimitive().isBoolean() ? (Object) json.getAsBoolean() : json.getAsString();
    }

    synchronized void add(Registration registration) {
        registrations.add(registration);
        new Handler(Looper.getMainLooper()).post(this::dispatch);
    }

    synchronized void remove(DatabaseReference ref, Object listener) {
        registrations.removeIf(r -> r.listener == listener && r.ref.path.equals(ref.path));
    }

    private void dispatch() {
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration r : current) {
            Object now;
            synchronized (this) {
                if (!registrations.contains(r)) {
                    continue;
                }
                // The value is read when the posted dispatch runs, so writes made before it merge
                // into one event with the latest value, where the SDK raises one per write.
                now = get(root, r.ref.segments());
                if (r.fired && Objects.equals(now, r.last)) {
                    continue;
                }
                if (r.once) {
                    registrations.remove(r);
                }
            }
            Object before = r.last;
            r.last = now;
            r.fired = true;
            if (r.listener instanceof ValueEventListener) {
                ((ValueEventListener) r.listener).onDataChange(new DataSnapshot(r.ref, now));
            } else {
                raiseChildEvents(r, (ChildEventListener) r.listener, before, now);
            }
        }
    }

    private static void raiseChildEvents(Registration r, ChildEventListener listener, Object before, Object now) {
        Map<String, Object> old = before instanceof Map ? (Map) before : new TreeMap<>();
        Map<String, Object> cur = now instanceof Map ? (Map) now : new TreeMap<>();
        String previous = null;
        for (Map.Entry<String, Object> entry : cur.entrySet()) {
            DataSnapshot child = new DataSnapshot(r.ref.child(entry.getKey()), entry.getValue());
            if (!old.containsKey(entry.getKey())) {
                listener.onChildAdded(child, previous);
            } else if (!old.get(entry.getKey()).equals(entry.getValue())) {
                listener.onChildChanged(child, previous);
            }
            previous = entry.getKey();
        }
        for (Map.Entry<String, Object> entry : old.entrySet()) {
            if (!cur.containsKey(entry.getKey())) {
                listener.onChildRemoved(new DataSnapshot(r.ref.child(entry.getKey()), entry.getValue()));
            }
        }
    }
}
