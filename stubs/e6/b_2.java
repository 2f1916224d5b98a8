// Stand-in for Google Maps' GoogleMap (obfuscated name): not rendered; keeps markers, camera, adapter and listeners.
package e6;

import android.os.RemoteException;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static final int REASON_GESTURE = 1;

    public interface a_2 { View b(g6.c_2 marker); }
    public interface e_2 { void e(int reason); }
    public interface d_2 { void d(g6.c_2 marker); }
    public interface b_3 { boolean b(g6.c_2 marker); }
    public interface c_2 { void c(LatLng point); }

    public final Delegate a = new Delegate();
    private final List<g6.c_2> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom;
    private LatLngBounds bounds;
    private int padding;
    private a_2 adapter;
    private e_2 moveStarted;
    private d_2 infoClick;
    private b_3 markerClick;
    private c_2 mapClick;

    public final class Delegate {
        public void clear() throws RemoteException { markers.clear(); }
        public void s2(l5.b_2 u) throws RemoteException { target = u.target; zoom = u.zoom; bounds = u.bounds; padding = u.padding; }
        public void P2(l_2 w) throws RemoteException { adapter = w == null ? null : w.a; }
        public void W2(f_2 w) throws RemoteException { moveStarted = w == null ? null : w.a; }
        public void u0(n_2 w) throws RemoteException { infoClick = w == null ? null : w.a; }
        public void F3(m_2 w) throws RemoteException { markerClick = w == null ? null : w.a; }
        public void X4(k_2 w) throws RemoteException { mapClick = w == null ? null : w.a; }
    }

    public g6.c_2 a(g6.d_2 options) {
        g6.c_2 m = new g6.c_2(this, options);
        markers.add(m);
        return m;
    }

    /**
     * This getter and those below have no GoogleMap counterpart; the live marker list is returned.
     */
    public List<g6.c_2> getMarkers() { return markers; }
    public LatLng getCameraTarget() { return target; }
    public LatLngBounds getCameraBounds() { return bounds; }
    public int getCameraPadding() { return padding; }
    public a_2 getInfoWindowAdapter() { return adapter; }
    public void clickInfoWindow(g6.c_2 marker) { if (infoClick != null) infoClick.d(marker); }

    /**
     * Has no GoogleMap counterpart: it acts like a user drag, which clears bounds and padding and
     * reports REASON_GESTURE.
     */
    public void moveCameraByGesture(LatLng to) {
        target = to; bounds = null; padding = 0;
        if (moveStarted != null) moveStarted.e(REASON_GESTURE);
    }
}
