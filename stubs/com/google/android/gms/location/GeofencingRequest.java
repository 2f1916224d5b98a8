// Stand-in for Play services' GeofencingRequest: the geofences to add and the initial trigger.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {
    public static final int INITIAL_TRIGGER_ENTER = 1;
    private final List<Geofence> geofences;
    private final int initialTrigger;

    private GeofencingRequest(Builder b) { geofences = new ArrayList<>(b.geofences); initialTrigger = b.trigger; }
    public List<Geofence> getGeofences() { return geofences; }

    public static final class Builder {
        private final List<Geofence> geofences = new ArrayList<>();
        private int trigger = 5;

        public Builder setInitialTrigger(int trigger) { this.trigger = trigger; return this; }
        public Builder addGeofences(List<Geofence> list) { geofences.addAll(list); return this; }

        public GeofencingRequest build() {
            if (geofences.isEmpty()) throw new IllegalArgumentException("No geofence has been added to this request.");
            return new GeofencingRequest(this);
        }
    }
}
