// Stand-in for Firebase's DocumentReference: a path in the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    final FirebaseFirestore store;
    public final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = FirebaseFirestore.normalize(path);
    }

    /** Reads the document. */
    public Task<DocumentSnapshot> get() { return Tasks.forResult(store.read(this)); }

    /** Replaces the document with the object's fields. */
    public Task<Void> set(Object value) {
        // The in-memory write is done before the task is made, so the task is already complete,
        // whereas in Firestore the task completes only once the backend acknowledges the write.
        store.write(this, value, false);
        return Tasks.forResult(null);
    }

    public Task<Void> set(Object value, SetOptions options) {
        store.write(this, value, options.merge);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) { return store.listen(this, listener); }

    public CollectionReference collection(String name) { return new CollectionReference(store, path + "/" + name); }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }

    @Override
    public boolean equals(Object o) { return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path); }

    @Override
    public int hashCode() { return path.hashCode(); }
}
