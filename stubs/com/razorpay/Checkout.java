// Stand-in for Razorpay's Checkout (billing is not rebuilt): it records what it was opened with and answers
// nothing, so nothing is paid unless a test itself calls the listener's onPaymentSuccess.
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {
    private static JSONObject lastOptions;
    private static Activity lastActivity;

    /**
     * Does nothing here; the real call warms up checkout resources.
     */
    public static void preload(Context context) {
    }

    public void open(Activity activity, JSONObject options) {
        lastActivity = activity;
        lastOptions = options;
    }

    public static JSONObject getLastOptions() { return lastOptions; }

    public static Activity getLastActivity() { return lastActivity; }
}
