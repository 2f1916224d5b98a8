// Stand-in for Play services' ActivityRecognitionClient under its readable name.
package app.recognition;

import android.app.PendingIntent;
import android.content.Context;
import com.google.android.gms.tasks.Task;

public class ActivityRecognitionClient extends d6.b_2 {
    public ActivityRecognitionClient(Context context) { super(context); }
    public Task<Void> requestActivityUpdates(long intervalMillis, PendingIntent intent) { return f(intervalMillis, intent); }
}
