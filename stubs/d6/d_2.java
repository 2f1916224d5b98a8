// Stand-in for Play services' FusedLocationProviderClient (obfuscated name): hands on to Android's LocationManager (GPS).
package d6;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import p6.i_2;
import p6.j_2;

public class d_2 {
    private final Context context;
    private final LocationManager manager;
    private final Map<d6.j_2, LocationListener> listeners = new HashMap<>();

    public d_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Context getApplicationContext() { return context; }

    public i_2<Void> g(LocationRequest request, d6.j_2 callback, Looper looper) {
        f(callback);
        LocationListener l = loc -> callback.a(new LocationResult(List.of(loc)));
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, l, looper != null ? looper : Looper.getMainLooper());
        } catch (RuntimeException e) {
            return j_2.forException(e);
        }
        listeners.put(callback, l);
        return j_2.forResult(null);
    }

    public i_2<Void> f(d6.j_2 callback) {
        LocationListener l = listeners.remove(callback);
        if (l != null) manager.removeUpdates(l);
        return j_2.forResult(null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public i_2 e(int kind, a5.ApiTaskCall call) {
        j_2 source = new j_2();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call.remoteCall.accept(this, source);
            } catch (Exception e) {
                if (!source.a.isComplete()) source.c(e);
            }
        });
        return source.a;
    }
}
