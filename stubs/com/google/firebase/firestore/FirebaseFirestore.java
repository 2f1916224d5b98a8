// Stand-in for Firebase's FirebaseFirestore: an in-memory document store for the process. Objects are kept as
// field maps made by Jackson; references, GeoPoints and Timestamps stay themselves inside those maps.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .registerModule(new SimpleModule()
                    .addSerializer(DocumentReference.class, new Kept<>())
                    .addSerializer(GeoPoint.class, new Kept<>())
                    .addSerializer(com.google.firebase.Timestamp.class, new Kept<>()));
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public DocumentReference document(String path) { return new DocumentReference(this, path); }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }

    static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object value) {
        return MAPPER.convertValue(value, LinkedHashMap.class);
    }

    synchronized DocumentSnapshot read(DocumentReference ref) {
        Map<String, Object> data = documents.get(ref.path);
        return new DocumentSnapshot(ref, data == null ? null : toMap(data));
    }

    synchronized List<DocumentSnapshot> children(String collection) {
        List<DocumentSnapshot> found = new ArrayList<>();
        // Documents come in the order they were first written, unlike a Firestore collection
        // query, which orders them by document id.
        for (String path : documents.keySet()) {
            int cut = path.lastIndexOf('/');
            if (cut > 0 && path.substring(0, cut).equals(collection)) found.add(read(document(path)));
        }
        return found;
    }

    void write(DocumentReference ref, Object value, boolean merge) {
        Map<String, Object> data = toMap(value);
        List<EventListener<DocumentSnapshot>> watching;
        synchronized (this) {
            Map<String, Object> old = documents.get(ref.path);
            documents.put(ref.path, merge && old != null ? merged(old, data) : data);
            watching = new ArrayList<>(listeners.getOrDefault(ref.path, new ArrayList<>()));
        }
        for (EventListener<DocumentSnapshot> listener : watching) deliver(ref, listener);
    }

    ListenerRegistration listen(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        synchronized (this) {
            listeners.computeIfAbsent(ref.path, k -> new ArrayList<>()).add(listener);
        }
        deliver(ref, listener);
        return () -> {
            synchronized (this) {
                listeners.get(ref.path).remove(listener);
            }
        };
    }

    private synchronized boolean listening(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        return listeners.getOrDefault(ref.path, new ArrayList<>()).contains(listener);
    }

    /** Hands the listener a snapshot on the main looper, unless it has been removed by then. */
    private void deliver(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The error is always null here, while Firestore can pass one, as when security rules
            // deny the read.
            if (listening(ref, listener)) listener.onEvent(read(ref), null);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merged(Map<String, Object> old, Map<String, Object> update) {
        Map<String, Object> result = new LinkedHashMap<>(old);
        for (Map.Entry<String, Object> e : update.entrySet()) {
            Object before = result.get(e.getKey());
            result.put(e.getKey(), before instanceof Map && e.getValue() instanceof Map
                    ? merged((Map<String, Object>) before, (Map<String, Object>) e.getValue()) : e.getValue());
        }
        return result;
    }

    static final class Kept<T> extends JsonSerializer<T> {
        @Override
        public void serialize(T value, JsonGenerator gen, SerializerProvider provider) throws java.io.IOException {
            gen.writeEmbeddedObject(value);
        }
    }
}
