// Stand-in for Google Mobile Ads' AdView: a plain view; a load marks it loaded and reports so to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private d4.a_2 listener;
    private boolean loaded;

    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Always reports a load and fetches nothing, unlike the Mobile Ads SDK.
     */
    public void a(d4.c_2 request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.e(); });
    }

    public void loadAd(d4.c_2 request) { a(request); }
    public void setAdListener(d4.a_2 listener) { this.listener = listener; }
}
