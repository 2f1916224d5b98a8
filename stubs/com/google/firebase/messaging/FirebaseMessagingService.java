// Stand-in for Firebase's FirebaseMessagingService: c gets each push message (da.v_2, built from a Bundle), d each
// new token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void c(da.v_2 message) {
    }

    public void d(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
