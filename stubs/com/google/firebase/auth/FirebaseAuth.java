// Stand-in for Firebase's FirebaseAuth (sign-in is not rebuilt): it keeps the account the sign-in stand-in screen
// signed in.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    /** Signs in the account of this name and e-mail; its uid is made from the e-mail. */
    public FirebaseUser signIn(String name, String email) {
        // Repeatable: derived from the trimmed, lower-cased e-mail, whereas Firebase assigns uids
        // itself.
        String uid = UUID.nameUUIDFromBytes(email.trim().toLowerCase().getBytes()).toString().replace("-", "");
        currentUser = new FirebaseUser(uid, name, email);
        return currentUser;
    }

    public void signOut() { currentUser = null; }
}
