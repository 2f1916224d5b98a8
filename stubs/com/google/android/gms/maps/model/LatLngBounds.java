// Stand-in for Google Maps' LatLngBounds; the box may cross the 180th meridian (southwest.r > northeast.r).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.q > northeast.q) throw new IllegalArgumentException("southern latitude exceeds northern latitude");
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        double e = northeast.r < southwest.r ? northeast.r + 360 : northeast.r;
        return new LatLng((southwest.q + northeast.q) / 2, (southwest.r + e) / 2);
    }
}
