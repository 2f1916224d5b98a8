// Stand-in for the document store's EventListener (Firebase, obfuscated name).
package j9;

import com.google.firebase.firestore.FirebaseFirestoreException;

public interface f_2 {
    void a(Object value, FirebaseFirestoreException error);
}
