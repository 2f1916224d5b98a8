// Stand-in for Play services' GeofencingEvent: a transition and its geofences, carried as an Intent extra.
package com.google.android.gms.location;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent implements java.io.Serializable {
    private static final String EXTRA = "com.google.android.gms.location.EXTRA_GEOFENCING_EVENT";
    private final int transition;
    private final ArrayList<Geofence> triggering;

    public GeofencingEvent(int transition, List<Geofence> triggering) { this.transition = transition; this.triggering = new ArrayList<>(triggering); }

    @SuppressWarnings("deprecation")
    public static GeofencingEvent fromIntent(Intent intent) {
        Object o = intent == null ? null : intent.getSerializableExtra(EXTRA);
        return o instanceof GeofencingEvent ? (GeofencingEvent) o : null;
    }

    /**
     * Always false here; Play services reports true when the event carries an error code.
     */
    public boolean hasError() { return false; }
    public int getGeofenceTransition() { return transition; }
    public List<Geofence> getTriggeringGeofences() { return triggering; }
    public Intent putInto(Intent intent) { return intent.putExtra(EXTRA, this); }
}
