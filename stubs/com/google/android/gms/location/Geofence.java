// Stand-in for Play services' Geofence: a circular region, its transitions and expiry.
package com.google.android.gms.location;

public class Geofence implements java.io.Serializable {
    public static final int GEOFENCE_TRANSITION_ENTER = 1, GEOFENCE_TRANSITION_EXIT = 2, GEOFENCE_TRANSITION_DWELL = 4;
    public static final long NEVER_EXPIRE = -1L;
    private final String requestId;
    private final double latitude, longitude;
    private final float radius;
    private final long expiration;
    private final int transitions;

    private Geofence(Builder b) {
        requestId = b.id; latitude = b.lat; longitude = b.lng; radius = b.radius; expiration = b.expiration; transitions = b.transitions;
    }

    public String getRequestId() { return requestId; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    public static final class Builder {
        private String id;
        private double lat, lng;
        private float radius = -1;
        private long expiration = NEVER_EXPIRE;
        private int transitions;

        public Builder setRequestId(String id) { this.id = id; return this; }
        public Builder setCircularRegion(double lat, double lng, float radiusMeters) { this.lat = lat; this.lng = lng; radius = radiusMeters; return this; }
        public Builder setExpirationDuration(long ms) { expiration = ms < 0 ? NEVER_EXPIRE : ms; return this; }
        public Builder setTransitionTypes(int types) { transitions = types; return this; }

        public Geofence build() {
            // One message covers all three failures here, whereas the Play services builder
            // reports each missing value with its own message.
            if (id == null || transitions == 0 || radius <= 0) throw new IllegalArgumentException("request id, transitions or region not set");
            return new Geofence(this);
        }
    }
}
