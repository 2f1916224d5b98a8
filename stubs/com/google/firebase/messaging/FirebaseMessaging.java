// Stand-in for Firebase's FirebaseMessaging: a push token for this install.
package com.google.firebase.messaging;

import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /**
     * New each process start; real tokens outlive restarts.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging c() { return INSTANCE; }

    public Task<String> e() { return Tasks.forResult(token); }
}
