/*
 * Snapshot of a position: a GeoPoint, a free-form activity string and a timestamp. The
 * two-argument constructor takes its time from Timestamp.now(), so the stamp marks when the object
 * was built rather than when the position was measured.
 */
package com.selvaren.famtrack.models;

import com.google.firebase.Timestamp;

import com.google.firebase.firestore.GeoPoint;

public class LocationData {

    private GeoPoint location;
    private String lastActivity;
    private Timestamp timestamp;

    public LocationData(){
        
    }

    public LocationData(GeoPoint geoPoint, String activity){
        this.setLocation(geoPoint);
        this.setLastActivity(activity);
        this.setTimestamp(Timestamp.now());
    }


    public String getLastActivity() {
        return lastActivity;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
