// Stand-in for androidx ActivityCompat (Jetpack core, obfuscated name): runtime permission requests.
package b0;

import android.app.Activity;

public class a_2 {
    public static void e(Activity activity, String[] permissions, int requestCode) { activity.requestPermissions(permissions, requestCode); }
}
