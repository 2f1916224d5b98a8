// Stand-in for Firebase's QuerySnapshot (obfuscated name).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    private final ArrayList<DocumentSnapshot> documents;

    h_2(List<DocumentSnapshot> documents) { this.documents = new ArrayList<>(documents); }

    public List<DocumentSnapshot> e() { return documents; }
}
