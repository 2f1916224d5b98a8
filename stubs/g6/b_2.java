// Stand-in for Google Maps' BitmapDescriptorFactory (obfuscated name).
package g6;

import android.graphics.Bitmap;

public final class b_2 {
    public static a_2 a(Bitmap bitmap) { return new a_2(bitmap); }
}
