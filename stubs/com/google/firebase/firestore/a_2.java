// Stand-in for Firebase's DocumentReference (obfuscated name): a path in the in-memory store.
package com.google.firebase.firestore;

import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    final FirebaseFirestore store;
    public final String path;

    a_2(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = FirebaseFirestore.normalize(path);
    }

    /** Reads the document. */
    public Task e() { return Tasks.forResult(store.read((DocumentReference) this)); }

    public Task<DocumentSnapshot> getCurrentDocument() { return e(); }

    /** Replaces the document with the object's fields. */
    public Task<Void> h(Object value) {
        store.write((DocumentReference) this, value, false);
        return Tasks.forResult(null);
    }

    public Task<Void> i(Object value, SetOptions options) {
        store.write((DocumentReference) this, value, options.merge);
        return Tasks.forResult(null);
    }

    public ListenerRegistration a(j9.f_2 listener) { return store.listen((DocumentReference) this, listener); }

    public CollectionReference c(String name) { return new CollectionReference(store, path + "/" + name); }

    public String f() { return path.substring(path.lastIndexOf('/') + 1); }

    /** The document's stored fields, or null. */
    public Map<String, Object> g() { return store.read((DocumentReference) this).b(); }

    @Override
    public boolean equals(Object o) { return o instanceof a_2 && ((a_2) o).path.equals(path); }

    @Override
    public int hashCode() { return path.hashCode(); }
}
