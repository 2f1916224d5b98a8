// Stand-in for Firebase's FirebaseMessaging: a push token for this install.
package com.google.firebase.messaging;

import java.util.UUID;

import app.tasks.TaskImpl;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging c() { return INSTANCE; }

    public TaskImpl<String> e() { return p6.j_2.forResult(token); }
}
