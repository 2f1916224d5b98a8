/*
 * Turns each activity-recognition broadcast into a readable activity name. The name is kept in the
 * shared preferences under lastActivity, and TrackingService is started with it in the "activity"
 * extra. activityName is public and static, so the same mapping can be used without a broadcast.
 */
package com.selvaren.famtrack.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.selvaren.famtrack.services.TrackingService;

import app.helpers.NotificationHelper;

/**
 * Receives activity detections: the most probable activity is named as TrackingService expects, saved as
 * lastActivity, and the service is started with it.
 */
public class ActivityDetectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        // Broadcasts that carry no recognition result are ignored, so nothing is saved or started.
        if (result == null)
            return;
        String activity = activityName(result.getMostProbableActivity().getType());
        // The instance is dropped; only the static NotificationHelper.prefs is used next.
        new NotificationHelper(context);
        NotificationHelper.prefs.edit().putString("lastActivity", activity).apply();
        context.startService(new Intent(context, TrackingService.class).putExtra("activity", activity));
    }

    /**
     * Types not listed, such as DetectedActivity.UNKNOWN, fall to "Unknown".
     */
    public static String activityName(int type) {
        switch (type) {
            case DetectedActivity.STILL:
                return "Stationary";
            case DetectedActivity.WALKING:
                return "Walking";
            case DetectedActivity.RUNNING:
                return "Running";
            case DetectedActivity.ON_BICYCLE:
                return "Bicycle";
            case DetectedActivity.IN_VEHICLE:
                return "In Vehicle";
            case DetectedActivity.ON_FOOT:
                return "On Foot";
            case DetectedActivity.TILTING:
                return "Tilting";
            default:
                return "Unknown";
        }
    }
}
