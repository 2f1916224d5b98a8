// Stand-in for Google Maps' Marker (obfuscated name); its delegate `a` is the marker itself.
package g6;

import android.os.RemoteException;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;

public final class c_2 {
    public final c_2 a = this;
    private final e6.b_2 map;
    private final String title;
    private final a_2 icon;
    private LatLng position;
    private Object tag;
    private boolean visible = true;
    private View infoWindow;

    public c_2(e6.b_2 map, d_2 options) {
        if (options.position == null) throw new IllegalArgumentException("no position set");
        this.map = map; title = options.r; icon = options.t; position = options.position;
    }

    public void e() throws RemoteException { map.getMarkers().remove(this); infoWindow = null; }

    public void q() throws RemoteException {
        e6.b_2.a_2 adapter = map.getInfoWindowAdapter();
        // Runs for hidden markers too, and a null view means no window; Google Maps skips hidden
        // ones and defaults on null.
        infoWindow = adapter == null ? null : adapter.b(this);
    }

    public LatLng a() { return position; }
    public Object b() { return tag; }
    public void c(LatLng p) { position = p; }
    public void d(Object t) { tag = t; }
    public void e(boolean v) { visible = v; }
    public String getTitle() { return title; }
    public a_2 getIcon() { return icon; }
    public boolean isVisible() { return visible; }
    public View getInfoWindow() { return infoWindow; }
}
