// Stand-in for Google Maps' CameraUpdate (obfuscated name): a target and zoom, plus bounds and padding when framing bounds.
package l5;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Public fields and constructor, unlike Maps' opaque CameraUpdate, built through
 * CameraUpdateFactory.
 */
public final class b_2 {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;

    public b_2(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target; this.zoom = zoom; this.bounds = bounds; this.padding = padding;
    }
}
