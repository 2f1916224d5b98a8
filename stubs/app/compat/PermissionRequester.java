// Stand-in for androidx ActivityCompat (Jetpack core): readable alias of b0.a_2.
package app.compat;

import android.app.Activity;

public class PermissionRequester extends b0.a_2 {
    public static void request(Activity activity, String[] permissions, int requestCode) { e(activity, permissions, requestCode); }
}
