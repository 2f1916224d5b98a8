// Stand-in for Play services' ActivityRecognitionClient (obfuscated name): records the PendingIntent the device service would fire.
package d6;

import android.app.PendingIntent;
import p6.i_2;

public class b_2 {
    private static PendingIntent lastIntent;
    private static long lastInterval;

    public b_2(android.content.Context context) {}

    public i_2<Void> f(long intervalMillis, PendingIntent intent) {
        lastInterval = intervalMillis;
        lastIntent = intent;
        return p6.j_2.forResult(null);
    }

    public static PendingIntent getLastPendingIntent() { return lastIntent; }
}
