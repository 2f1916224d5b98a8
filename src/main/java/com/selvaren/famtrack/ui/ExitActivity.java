package com.selvaren.famtrack.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import callbacks.ButtonClickListener;
import app.helpers.NetworkStateChecker;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e_2;
import com.google.android.material.button.MaterialButton;
import com.selvaren.famtrack.R;

import d4.c_2;
import d4.a_2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Presents No and Yes buttons, both handled by ButtonClickListener. When ads should show, Yes
 * stays disabled and back is ignored until the banner listener reports back through either
 * callback, and both callbacks enable Yes and set adLoaded. Without ads both work at once.
 */
public class ExitActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public MaterialButton yesButton;
    /**
     * Set by either ad listener callback and read by onBackPressed.
     */
    public boolean adLoaded = false;

    @Override
    public void onBackPressed() {
        // Back is ignored while an ad is still loading, and super is never called.
        if (adLoaded || !NetworkStateChecker.shouldShowAds()) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        MaterialButton no = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        // Only the listener callbacks or the no-ads branch turn this back on.
        yesButton.setEnabled(false);
        if (NetworkStateChecker.shouldShowAds()) {
            AdView adView = findViewById(R.id.adView);
            try {
                adView.setVisibility(View.VISIBLE);
                // c is the override whose log reports a failed load; it unlocks Yes and back just
                // as e does, so a failed ad does not leave the screen stuck.
                adView.setAdListener(new a_2() {
                    @Override
                    public void c(e_2 loadAdError) {
                        yesButton.setEnabled(true);
                        adLoaded = true;
                        Log.d("EXIT_ACTIVITY", "Ad loading is failed");
                    }

                    @Override
                    public void e() {
                        yesButton.setEnabled(true);
                        adLoaded = true;
                    }
                });
                c_2 adRequest = new c_2(new c_2.a_2());
                adView.a(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without ads Yes is enabled at once; adLoaded stays false, and back works.
            yesButton.setEnabled(true);
        }
        // The two listeners differ only in the second argument: 0 for No, 1 for Yes.
        no.setOnClickListener(new ButtonClickListener(this, 0));
        yesButton.setOnClickListener(new ButtonClickListener(this, 1));
    }
}
