// Stand-in for Firebase's DocumentSnapshot: a copy of a document's fields at one read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    /** The document as a fresh object of the class, or null when it does not exist. */
    public <T> T toObject(Class<T> type) { return data == null ? null : FirebaseFirestore.MAPPER.convertValue(data, type); }

    /**
     * A dotted name like "a.b" is one key here, not a nested path as in Firestore.
     */
    public <T> T get(String field, Class<T> type) {
        return data == null ? null : FirebaseFirestore.MAPPER.convertValue(data.get(field), type);
    }

    public String getId() { return reference.getId(); }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() { return data == null ? null : FirebaseFirestore.toMap(data); }

    public DocumentReference getReference() { return reference; }
}
