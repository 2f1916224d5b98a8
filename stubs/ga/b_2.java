// Stand-in for Firebase's FirebaseStorage (obfuscated name): files are kept under the app's files folder.
package ga;

import android.app.ActivityThread;

import java.io.File;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() { return INSTANCE; }

    public h_2 c() { return new h_2(new File(ActivityThread.currentApplication().getFilesDir(), "storage"), ""); }
}
