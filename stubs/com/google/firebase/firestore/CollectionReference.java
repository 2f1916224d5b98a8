// Stand-in for Firebase's CollectionReference.
package com.google.firebase.firestore;

import java.util.UUID;

import app.tasks.TaskImpl;

public class CollectionReference {
    final FirebaseFirestore store;
    final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = FirebaseFirestore.normalize(path);
    }

    public DocumentReference d(String id) { return new DocumentReference(store, path + "/" + id); }

    /** Reads the documents of the collection. */
    public TaskImpl a() { return p6.j_2.forResult(new QuerySnapshot(store.children(path))); }

    /** Stores the object as a new document with a fresh id. */
    public TaskImpl<DocumentReference> add(Object value) {
        DocumentReference ref = d(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        ref.h(value);
        return p6.j_2.forResult(ref);
    }
}
