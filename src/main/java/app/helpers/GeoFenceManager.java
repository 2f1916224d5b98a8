/*
 * start() reads the signed-in user's places collection and turns each place that has a location
 * into a 200 m circular geofence for both enter and exit. It then registers them all in one
 * request, whose PendingIntent targets GeoFenceBroadcastReceiver. The read and the registration
 * both report failures through ErrorPrinter, and all callbacks run on the main thread.
 */
package app.helpers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.selvaren.famtrack.receivers.GeoFenceBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ErrorPrinter;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Registers the signed-in user's saved places as geofences, reported to GeoFenceBroadcastReceiver.
 */
public class GeoFenceManager {
    /**
     * The radius in metres for every fence.
     */
    public static final float RADIUS_METERS = 200f;
    private final Context context;

    public GeoFenceManager(Context context) {
        this.context = context;
    }

    public void start() {
        // Without the shared store config or a signed-in user there is no places collection to
        // read, so nothing is registered.
        if (NotificationHelper.firebaseConfig == null || NotificationHelper.firebaseConfig.auth.getCurrentUser() == null)
            return;
        NotificationHelper.firebaseConfig.userDocument().collection("places").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
            List<Geofence> fences = new ArrayList<>();
            for (DocumentSnapshot place : ((QuerySnapshot) result).getDocuments()) {
                // A place without a location field is skipped.
                GeoPoint point = place.get("location", GeoPoint.class);
                // The document id becomes the request id, so a transition report can be matched
                // back to its place.
                if (point != null)
                    fences.add(new Geofence.Builder().setRequestId(place.getId())
                            .setCircularRegion(point.getLatitude(), point.getLongitude(), RADIUS_METERS)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                            .build());
            }
            // GeofencingRequest.Builder refuses to build with no geofences, so an empty or
            // location-less collection stops here.
            if (fences.isEmpty())
                return;
            // Request code 0 and the same target intent give every call the same PendingIntent,
            // which FLAG_UPDATE_CURRENT updates in place. It must be mutable so the system can add
            // the geofencing event to it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, GeoFenceBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // INITIAL_TRIGGER_ENTER also fires an enter event for any fence the device is already
            // inside when it is added.
            LocationServices.getGeofencingClient(context).addGeofences(new GeofencingRequest.Builder()
                            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER).addGeofences(fences).build(), pendingIntent)
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, added -> Log.i("GEOFENCE", fences.size() + " places monitored"))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
    }

    public void startMonitoring() {
        start();
    }
}
