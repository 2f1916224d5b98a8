// Stand-in for Google Mobile Ads' InterstitialAd: a load always succeeds; showing is counted.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static int shown;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, d4.c_2 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * Displays nothing and only counts, unlike the Mobile Ads SDK.
     */
    public void show(Activity activity) { shown++; }
    public static int shownCount() { return shown; }
}
