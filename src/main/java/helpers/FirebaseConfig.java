/*
 * Holds the account and functions clients, fetched once when the instance is built. It also builds
 * a reference to the signed-in user's document on each call.
 */
package helpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

/**
 * Store handles: the account service, the payment functions client, and the signed-in user's document.
 */
public class FirebaseConfig {
    public final FirebaseAuth auth = FirebaseAuth.getInstance();
    public final FirebaseFunctions apiClient = FirebaseFunctions.getInstance();

    /**
     * users/<uid> of the account signed in now.
     */
    public DocumentReference userDocument() {
        // Needs a signed-in account, since getCurrentUser returns null otherwise and this call
        // then throws. A new reference is built each time, so it follows a change of account.
        return FirebaseFirestore.getInstance().document("users/" + auth.getCurrentUser().getUid());
    }
}
