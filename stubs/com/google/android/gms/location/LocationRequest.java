// Stand-in for Play services' LocationRequest: priority and intervals.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100, PRIORITY_BALANCED_POWER_ACCURACY = 102, PRIORITY_NO_POWER = 105;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L, fastest = 600000L;

    public static LocationRequest create() { return new LocationRequest(); }
    /**
     * No value is checked in this stub, while Play services throws IllegalArgumentException for an
     * unknown priority or a negative interval.
     */
    public LocationRequest setPriority(int p) { priority = p; return this; }
    public LocationRequest setInterval(long ms) { interval = ms; return this; }
    public LocationRequest setFastestInterval(long ms) { fastest = ms; return this; }
    public long getInterval() { return interval; }
}
