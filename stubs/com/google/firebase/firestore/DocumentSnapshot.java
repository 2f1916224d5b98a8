// Stand-in for Firebase's DocumentSnapshot under its readable name; the logic is b_2.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot extends b_2 {
    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) { super(reference, data); }
}
