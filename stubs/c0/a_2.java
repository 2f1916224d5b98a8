// Stand-in for androidx ContextCompat (Jetpack core, obfuscated name): permission checks.
package c0;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) { return context.checkPermission(permission, Process.myPid(), Process.myUid()); }
}
