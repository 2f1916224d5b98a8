// Stand-in for Google Maps' camera-update factory delegate (obfuscated name).
package f6;

import android.os.RemoteException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class a_2 {
    public l5.b_2 k4(LatLng target, float zoom) throws RemoteException { return new l5.b_2(target, zoom, null, 0); }

    /**
     * Zoom ignores padding and view size, which Google Maps uses to fit bounds.
     */
    public l5.b_2 H0(LatLngBounds b, int padding) throws RemoteException {
        double w = b.northeast.longitude - b.southwest.longitude;
        if (w < 0) w += 360;
        double span = Math.max(Math.max(w, b.northeast.latitude - b.southwest.latitude), 1e-6);
        // Zoom at which the larger span fills one 256-unit world tile.
        return new l5.b_2(b.getCenter(), (float) Math.max(0, Math.min(21, Math.log(360 / span) / Math.log(2))), b, padding);
    }
}
