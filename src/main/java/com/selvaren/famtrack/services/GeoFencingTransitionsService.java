/*
 * Reads a geofencing event out of each queued work intent and, unless it is missing or carries an
 * error, passes its transition type and triggering geofences to GeoFencingHelper so the user is
 * told which saved place was entered or left.
 */
package com.selvaren.famtrack.services;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.GeofencingEvent;

import helpers.GeoFencingHelper;

import androidx.core.app.JobIntentService;

public class GeoFencingTransitionsService extends JobIntentService {
    public static final int defaultValue = 0;
    public GeoFencingHelper geoFencingHelper;

    public GeoFencingTransitionsService() {
        Log.d(getClass().getSimpleName(), "Initializing");
    }

    /**
     * Tells the user which saved place the geofencing event entered or left.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError()) {
            Log.e("GEOFENCE_SERVICE", "No geofencing event in the work");
            return;
        }
        // A fresh helper is built for every work item, with this service as its context, and it
        // replaces whatever the field held before.
        geoFencingHelper = new GeoFencingHelper(this);
        geoFencingHelper.notifyTransition(event.getGeofenceTransition(), event.getTriggeringGeofences());
    }
}
