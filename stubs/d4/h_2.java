// Stand-in for Google Mobile Ads' MobileAds initialisation (obfuscated name).
package d4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class h_2 {
    public static void a(Context context, h4.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.a(new h4.b_2()); });
    }
}
