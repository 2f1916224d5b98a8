// Stand-in for Play services' ActivityRecognitionClient: records the PendingIntent the device service would fire.
package com.google.android.gms.location;

import android.app.PendingIntent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivityRecognitionClient {
    private static PendingIntent lastIntent;
    private static long lastInterval;

    public ActivityRecognitionClient(android.content.Context context) {}

    /**
     * Only records them; unlike Play services, this stub never fires the intent.
     */
    public Task<Void> requestActivityUpdates(long intervalMillis, PendingIntent intent) {
        lastInterval = intervalMillis;
        lastIntent = intent;
        return Tasks.forResult(null);
    }

    public static PendingIntent getLastPendingIntent() { return lastIntent; }
}
