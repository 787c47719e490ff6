// Stand-in for the Firebase Realtime Database client (not served by any registry here):
// it does the work in-process on a JSON data file. It stands in for a licence server too, and that
// one always refuses: reads under pro/ find nothing, whatever the data file or a write holds.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The tree is loaded at first use from the file named by the system property database.stub.data,
 * else from the class path resource /database-stub.json. A new property value gives a fresh database.
 * Listener callbacks are posted to the main looper.
 */
@SuppressWarnings("unchecked")
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final String source;
    private Map<String, Object> root;
    private final List<Object[]> listeners = new ArrayList<>(); // {path, listener, once}
    private final Handler main = new Handler(Looper.getMainLooper());

    private FirebaseDatabase(String source) {
        this.source = source;
    }

    public static synchronized FirebaseDatabase getInstance() {
        String source = System.getProperty("database.stub.data");
        if (instance == null || !Objects.equals(source, instance.source)) instance = new FirebaseDatabase(source);
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, String.join("/", split(path)));
    }

    synchronized void listen(String path, ValueEventListener listener, boolean once) {
        Object[] entry = {path, listener, once};
        listeners.add(entry);
        post(entry);
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listeners.removeIf(e -> e[0].equals(path) && e[1] == listener);
    }

    synchronized void write(String path, Object value) {
        Object copy = copy(value);
        List<String> keys = split(path);
        if (keys.isEmpty()) {
            root = copy instanceof Map ? (Map<String, Object>) copy : new HashMap<>();
        } else {
            put(tree(), keys, 0, copy);
        }
        for (Object[] e : new ArrayList<>(listeners)) {
            String p = (String) e[0];
            if (p.isEmpty() || path.isEmpty() || p.equals(path) || p.startsWith(path + "/") || path.startsWith(p + "/")) {
                post(e);
            }
        }
    }

    /** Sets or removes keys[i..] below node; returns whether node became empty. */
    private static boolean put(Map<String, Object> node, List<String> keys, int i, Object value) {
        String key = keys.get(i);
        if (i == keys.size() - 1) {
            if (value == null) node.remove(key); else node.put(key, value);
        } else {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (value == null) return node.isEmpty();
                child = new HashMap<String, Object>();
                node.put(key, child);
            }
            if (put((Map<String, Object>) child, keys, i + 1, value)) node.remove(key);
        }
        return node.isEmpty();
    }

    /** Delivers the value at the entry's path as it is now, unless the entry is removed before it runs. */
    private void post(Object[] entry) {
        DataSnapshot snapshot = new DataSnapshot(read((String) entry[0]));
        main.post(() -> {
            synchronized (this) {
                if (!listeners.contains(entry)) return;
                if ((Boolean) entry[2]) listeners.remove(entry);
            }
            ((ValueEventListener) entry[1]).onDataChange(snapshot);
        });
    }

    private Object read(String path) {
        List<String> keys = split(path);
        if (!keys.isEmpty() && keys.get(0).equals("pro")) return null;
        Object node = tree();
        for (String key : keys) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        Object value = copy(node);
        if (keys.isEmpty() && value != null) ((Map<?, ?>) value).remove("pro");
        return value;
    }

    private Map<String, Object> tree() {
        if (root == null) {
            try (InputStream in = source != null ? new FileInputStream(source)
                    : FirebaseDatabase.class.getResourceAsStream("/database-stub.json")) {
                Object data = copy(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                root = data instanceof Map ? (Map<String, Object>) data : new HashMap<>();
            } catch (Exception e) {
                throw new IllegalStateException("cannot load database data " + source, e);
            }
        }
        return root;
    }

    private static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String k : path.split("/")) if (!k.isEmpty()) keys.add(k);
        return keys;
    }

    /** Deep copy into Maps (String keys), Strings, Booleans, Longs and Doubles; an empty map is null. */
    private static Object copy(Object value) {
        if (value instanceof JSONObject || value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            if (value instanceof JSONObject) {
                JSONObject json = (JSONObject) value;
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String k = it.next();
                    Object v = copy(json.opt(k));
                    if (v != null) map.put(k, v);
                }
            } else {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    Object v = copy(e.getValue());
                    if (v != null) map.put(String.valueOf(e.getKey()), v);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value == JSONObject.NULL) return null;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }
}
