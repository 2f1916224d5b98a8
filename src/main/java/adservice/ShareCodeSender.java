/*
 * Keeps at most one loaded interstitial ad for a screen and shows it on demand. The load is
 * asynchronous, so showWhenLoaded links the two: a send() made before any ad has arrived sets the
 * flag and starts a load, and onAdLoaded then shows the ad. Each shown ad is discarded, so every
 * later send() needs a fresh load.
 */
package adservice;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the interstitial ad of a screen: start() loads one, send() shows it (loading one first if needed).
 */
public class ShareCodeSender {
    public final Activity activity;
    public InterstitialAd ad;
    /**
     * Set only by send() when nothing is loaded; onAdLoaded clears it before calling send(), so
     * one request shows at most one ad.
     */
    public boolean showWhenLoaded = false;

    public ShareCodeSender(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        InterstitialAd.load(activity, activity.getString(com.selvaren.famtrack.R.string.interstitial_ad_unit),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        ad = loaded;
                        if (showWhenLoaded) {
                            showWhenLoaded = false;
                            // The ad has just been stored, so this send() takes the show branch
                            // and does not start another load.
                            send();
                        }
                    }
                });
    }

    public void send() {
        if (ad == null) {
            showWhenLoaded = true;
            start();
            return;
        }
        ad.show(activity);
        // An interstitial is shown once, so the reference is dropped and the next send() goes back
        // through start().
        ad = null;
    }
}
