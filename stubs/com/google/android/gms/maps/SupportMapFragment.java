// Stand-in for Google Maps' SupportMapFragment: a plain FrameLayout view (Fragment's default) and one map per fragment.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

public class SupportMapFragment extends androidx.fragment.app.Fragment {
    private final e6.b_2 map = new e6.b_2();

    public void getMapAsync(e6.d_2 callback) { new Handler(Looper.getMainLooper()).post(() -> callback.v(map)); }
    public void M0(e6.d_2 callback) { getMapAsync(callback); }
}
