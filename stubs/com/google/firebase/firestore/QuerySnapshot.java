// Stand-in for Firebase's QuerySnapshot under its readable name; the logic is h_2.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot extends h_2 {
    QuerySnapshot(List<DocumentSnapshot> documents) { super(documents); }
}
