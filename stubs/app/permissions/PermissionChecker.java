// Stand-in for androidx ContextCompat (Jetpack core): readable alias of c0.a_2.
package app.permissions;

import android.content.Context;

public class PermissionChecker extends c0.a_2 {
    public static int check(Context context, String permission) { return a(context, permission); }
}
