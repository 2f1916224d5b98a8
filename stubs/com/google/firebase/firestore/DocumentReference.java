// Stand-in for Firebase's DocumentReference under its readable name; the logic is a_2.
package com.google.firebase.firestore;

public class DocumentReference extends a_2 {
    DocumentReference(FirebaseFirestore store, String path) { super(store, path); }
}
