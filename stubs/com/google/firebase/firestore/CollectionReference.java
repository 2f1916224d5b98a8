// Stand-in for Firebase's CollectionReference.
package com.google.firebase.firestore;

import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference {
    final FirebaseFirestore store;
    final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = FirebaseFirestore.normalize(path);
    }

    public DocumentReference document(String id) { return new DocumentReference(store, path + "/" + id); }

    /** Reads the documents of the collection. */
    public Task<QuerySnapshot> get() { return Tasks.forResult(new QuerySnapshot(store.children(path))); }

    /** Stores the object as a new document with a fresh id. */
    public Task<DocumentReference> add(Object value) {
        // Twenty hex characters, a narrower alphabet than Firebase's twenty-character alphanumeric
        // ids.
        DocumentReference ref = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        ref.set(value);
        return Tasks.forResult(ref);
    }
}
