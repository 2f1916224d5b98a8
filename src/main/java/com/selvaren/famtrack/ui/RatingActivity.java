/*
 * Shows Rate now and Later buttons. Rate now records isRatingGiven in the shared preferences,
 * opens the store page for this package and closes the screen. Later opens ExitActivity and closes
 * this screen without recording anything.
 */
package com.selvaren.famtrack.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.button.MaterialButton;
import com.selvaren.famtrack.R;

import app.helpers.NotificationHelper;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for a rating on the way out: Rate now records it and opens this app's store page, Later goes on to the
 * exit screen.
 */
public class RatingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        new NotificationHelper(this);
        MaterialButton rate = findViewById(R.id.rate);
        MaterialButton later = findViewById(R.id.later);
        rate.setOnClickListener(view -> {
            // The flag is saved before the store opens, whether or not a rating is then given.
            NotificationHelper.prefs.edit().putBoolean("isRatingGiven", true).apply();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            // Both buttons finish this screen so that Back does not return to it.
            finish();
        });
        later.setOnClickListener(view -> {
            startActivity(new Intent(this, ExitActivity.class));
            finish();
        });
    }
}
