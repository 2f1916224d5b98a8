// Stand-in for Firebase's FirebaseAuth (sign-in is not rebuilt): it keeps the account the sign-in stand-in screen
// signed in, in field f.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    public FirebaseUser f;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return f; }

    /** Signs in the account of this name and e-mail; its uid is made from the e-mail. */
    public FirebaseUser signIn(String name, String email) {
        String uid = UUID.nameUUIDFromBytes(email.trim().toLowerCase().getBytes()).toString().replace("-", "");
        f = new FirebaseUser(uid, name, email);
        return f;
    }

    public void h() { f = null; }

    public void signOut() { h(); }
}
