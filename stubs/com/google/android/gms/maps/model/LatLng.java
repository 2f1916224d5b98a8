// Stand-in for Google Maps' LatLng: latitude clamped to [-90, 90], longitude wrapped into [-180, 180).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double q;
    public final double r;

    public LatLng(double lat, double lng) {
        q = Math.max(-90, Math.min(90, lat));
        r = lng >= -180 && lng < 180 ? lng : ((lng - 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && Double.compare(q, ((LatLng) o).q) == 0 && Double.compare(r, ((LatLng) o).r) == 0;
    }

    @Override
    public int hashCode() { return Double.hashCode(q) * 31 + Double.hashCode(r); }

    @Override
    public String toString() { return "lat/lng: (" + q + "," + r + ")"; }
}
