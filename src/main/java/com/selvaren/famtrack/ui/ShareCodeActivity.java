/*
 * Loads the signed-in user's document and hands the snapshot, with its reference, to
 * UserDataCallback on the main thread; load failures are only printed. The ad view is made visible
 * only when NetworkStateChecker.shouldShowAds() allows it. generateCode builds random codes from
 * CODE_ALPHABET.
 */
package com.selvaren.famtrack.ui;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.DocumentReference;
import com.selvaren.famtrack.R;

import java.security.SecureRandom;

import app.callbacks.DeferredInitTask;
import app.callbacks.ErrorPrinter;
import app.callbacks.UserDataCallback;
import app.helpers.NetworkStateChecker;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.TaskExecutors;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the signed-in user's share code, which others type to add this user to a circle.
 */
public class ShareCodeActivity extends AppCompatActivity {
    /**
     * Upper-case letters and digits only, 36 symbols in all.
     */
    public static final String CODE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn on its own, uniformly, from the 36 symbols by SecureRandom, so
     * length 6 gives 36^6 = 2176782336 possible codes. A negative length throws from the
     * StringBuilder constructor.
     */
    public static String generateCode(int length) {
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            code.append(CODE_ALPHABET.charAt(RANDOM.nextInt(CODE_ALPHABET.length())));
        return code.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_code);
        new NotificationHelper(this);
        DocumentReference userDocument = NotificationHelper.firebaseConfig.userDocument();
        userDocument.get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UserDataCallback(this, userDocument))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
        if (NetworkStateChecker.shouldShowAds()) {
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            adView.a(new d4.c_2(new d4.c_2.a_2()));
        }
        d4.h_2.a(this, new DeferredInitTask(this));
    }
}
