// Stand-in for Play services' LocationRequest: priority and intervals.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private int priority = 102;
    private long interval = 3600000L, fastest = 600000L;

    public static LocationRequest I0() { return new LocationRequest(); }
    public LocationRequest L0(int p) { priority = p; return this; }
    public LocationRequest K0(long ms) { interval = ms; return this; }
    public LocationRequest J0(long ms) { fastest = ms; return this; }
    public long getInterval() { return interval; }
}
