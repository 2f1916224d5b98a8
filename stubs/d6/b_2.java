// Stand-in for Play services' ActivityRecognitionClient (obfuscated name): records the PendingIntent the device service would fire.
package d6;

import android.app.PendingIntent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 {
    private static PendingIntent lastIntent;
    private static long lastInterval;

    public b_2(android.content.Context context) {}

    public Task<Void> f(long intervalMillis, PendingIntent intent) {
        lastInterval = intervalMillis;
        lastIntent = intent;
        return Tasks.forResult(null);
    }

    public static PendingIntent getLastPendingIntent() { return lastIntent; }
}
