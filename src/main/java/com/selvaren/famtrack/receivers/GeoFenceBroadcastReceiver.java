/*
 * Forwards each geofence broadcast to GeoFencingTransitionsService by enqueuing the received
 * intent as JobIntentService work under fixed job id 573, throwing IllegalArgumentException for a
 * null intent.
 */
package com.selvaren.famtrack.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.selvaren.famtrack.services.GeoFencingTransitionsService;

public class GeoFenceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("FENCE_RECEIVER", "GeoFence Broadcast Received");
        ComponentName component = new ComponentName(context, GeoFencingTransitionsService.class);
        if (intent == null) {
            throw new IllegalArgumentException("work must not be null");
        }
        // Hand the intent to the transitions service under job id 573
        synchronized (JobIntentService.sLock) {
            JobIntentService.WorkEnqueuer enqueuer = JobIntentService.getWorkEnqueuer(context, component, true, 573);
            // The same id must be used on every call for this component.
            enqueuer.ensureJobId(573);
            enqueuer.enqueueWork(intent);
        }
    }
}
