// Stand-in for Firebase's QuerySnapshot.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final ArrayList<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) { this.documents = new ArrayList<>(documents); }

    public List<DocumentSnapshot> getDocuments() { return documents; }
}
