// Stand-in for Play services' GeofencingClient: records what the device service would act on.
package com.google.android.gms.location;

import android.app.PendingIntent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GeofencingClient {
    private static GeofencingRequest lastRequest;
    private static PendingIntent lastIntent;

    GeofencingClient() {}

    /**
     * Only records them; unlike Play services, this stub never fires the intent.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        lastRequest = request;
        lastIntent = intent;
        return Tasks.forResult(null);
    }

    public static GeofencingRequest getLastRequest() { return lastRequest; }
    public static PendingIntent getLastPendingIntent() { return lastIntent; }
}
