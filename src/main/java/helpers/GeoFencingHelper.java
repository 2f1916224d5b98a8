/*
 * Builds and posts one notification for a geofence transition. The places are named by their
 * request ids, and an Open action starts MainActivity.
 */
package helpers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.helpers.NotificationHelper;
import notification.NotificationOptions;

/**
 * Tells the user that a saved place was entered or left.
 */
public class GeoFencingHelper {
    public static final int NOTIFICATION_ID = 5;
    private final Context context;
    private final NotificationHelper notificationHelper;

    public GeoFencingHelper(Context context) {
        this.context = context;
        this.notificationHelper = new NotificationHelper(context);
    }

    public void notifyTransition(int transition, List<Geofence> places) {
        // Enter gives "Entered", exit gives "Left", and any other transition, such as dwell, gives
        // "Near".
        String action = transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "Entered"
                : transition == Geofence.GEOFENCE_TRANSITION_EXIT ? "Left" : "Near";
        // Request ids are joined in list order, so entering "Home" and "School" reads "Entered
        // Home, School".
        List<String> names = new ArrayList<>();
        for (Geofence place : places)
            names.add(place.getRequestId());
        NotificationOptions options = new NotificationOptions(18);
        options.actionTitle = "Open";
        // Recent Android versions need FLAG_IMMUTABLE on pending intents. FLAG_UPDATE_CURRENT with
        // request code 0 keeps one shared intent for every call.
        options.actionIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A fixed id means each new transition replaces the previous notification; the same text
        // is passed twice.
        NotificationHelper.notificationManager.notify(NOTIFICATION_ID, notificationHelper.buildNotification(
                context.getString(R.string.PUSH), action + " " + String.join(", ", names), action + " " + String.join(", ", names), options));
    }
}
