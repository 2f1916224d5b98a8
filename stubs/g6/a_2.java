// Stand-in for Google Maps' BitmapDescriptor (obfuscated name): holds the bitmap.
package g6;

import android.graphics.Bitmap;

public final class a_2 {
    private final Bitmap bitmap;

    a_2(Bitmap bitmap) { this.bitmap = bitmap; }

    public Bitmap getBitmap() { return bitmap; }
}
