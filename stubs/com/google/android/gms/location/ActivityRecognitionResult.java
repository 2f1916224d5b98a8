// Stand-in for Play services' ActivityRecognitionResult: the detected activities, carried as an Intent extra.
package com.google.android.gms.location;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionResult implements java.io.Serializable {
    private static final String EXTRA = "com.google.android.gms.location.EXTRA_ACTIVITY_RESULT";
    private final ArrayList<DetectedActivity> activities;

    public ActivityRecognitionResult(List<DetectedActivity> activities) { this.activities = new ArrayList<>(activities); }

    public DetectedActivity getMostProbableActivity() {
        DetectedActivity best = null;
        for (DetectedActivity a : activities) if (best == null || a.getConfidence() > best.getConfidence()) best = a;
        return best;
    }

    public static boolean hasResult(Intent intent) { return extractResult(intent) != null; }

    @SuppressWarnings("deprecation")
    public static ActivityRecognitionResult extractResult(Intent intent) {
        // The result is read back only as a Serializable extra, whereas the Play services class is
        // a Parcelable.
        Object o = intent == null ? null : intent.getSerializableExtra(EXTRA);
        return o instanceof ActivityRecognitionResult ? (ActivityRecognitionResult) o : null;
    }

    public Intent putInto(Intent intent) { return intent.putExtra(EXTRA, this); }
}
