// Stand-in for Play services' LocationServices entry point.
package com.google.android.gms.location;

public final class LocationServices {
    public static GeofencingClient getGeofencingClient(android.content.Context context) { return new GeofencingClient(); }
}
