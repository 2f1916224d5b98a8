// Stand-in for Google Maps' MarkerOptions (obfuscated name).
package g6;

import com.google.android.gms.maps.model.LatLng;

public class d_2 {
    LatLng position;
    public String r;
    public a_2 t;

    public d_2 I0(LatLng position) { this.position = position; return this; }
}
