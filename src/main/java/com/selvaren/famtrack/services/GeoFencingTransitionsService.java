package com.selvaren.famtrack.services;

import android.util.Log;

import helpers.GeoFencingHelper;

import b0.g_2;

public class GeoFencingTransitionsService extends g_2 {
    public static final int defaultValue = 0;
    public GeoFencingHelper geoFencingHelper;

    /**
     * Construction only logs, tagged with the runtime class name; geoFencingHelper is not assigned
     * here.
     */
    public GeoFencingTransitionsService() {
        Log.d(getClass().getSimpleName(), "Initializing");
    }
}
