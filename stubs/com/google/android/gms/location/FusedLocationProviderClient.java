// Stand-in for Play services' FusedLocationProviderClient: hands on to Android's LocationManager (GPS).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Context getApplicationContext() { return context; }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener l = loc -> callback.onLocationResult(new LocationResult(List.of(loc)));
        try {
            // Only GPS is asked, at the request's interval alone: priority and fastest interval
            // are ignored, unlike the fused provider, which mixes sources by priority.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, l, looper != null ? looper : Looper.getMainLooper());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, l);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener l = listeners.remove(callback);
        if (l != null) manager.removeUpdates(l);
        return Tasks.forResult(null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Task doRead(int kind, a5.ApiTaskCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call.remoteCall.accept(this, source);
            } catch (Exception e) {
                if (!source.getTask().isComplete()) source.setException(e);
            }
        });
        return source.getTask();
    }
}
