/*
 * Constructing one (re)initialises the shared statics: the preferences, the store config, the
 * current account, the notification manager and two notification channels. Other classes read
 * these statics directly, so they see whatever the latest construction set. currentProfile is
 * filled separately, by TaskSuccessHandler.PROFILE_LOADER. The instance keeps a context and a
 * fused location client for building notifications and sending emergency messages.
 */
package app.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.EmergencyMessage;
import com.selvaren.famtrack.models.User;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.callbacks.ErrorPrinter;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.GeoPoint;
import helpers.FirebaseConfig;
import notification.NotificationOptions;

/**
 * Sets up the state the screens and services share statically: the signed-in account, the loaded profile, the
 * preferences, the store handles, the notification channels and the last own marker.
 */
public class NotificationHelper {
    /**
     * Read once at construction, so a later sign-in or sign-out shows here only after another
     * NotificationHelper is made.
     */
    public static FirebaseUser currentUser;
    public static User currentProfile;
    public static SharedPreferences prefs;
    public static FirebaseConfig firebaseConfig;
    public static NotificationManager notificationManager;
    public static g6.c_2 ownMarker;
    /**
     * Profile pictures by member first name; the image downloaders put into it.
     */
    public static final Map<String, Bitmap> images = Collections.synchronizedMap(new HashMap<>());

    public final Context context;
    public final PreferencesHelper preferencesHelper;
    public final FusedLocationProviderClient locationClient;

    public NotificationHelper(Context context) {
        this.context = context;
        preferencesHelper = new PreferencesHelper(context);
        prefs = preferencesHelper.prefs;
        firebaseConfig = new FirebaseConfig();
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        locationClient = new FusedLocationProviderClient(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each string id serves as both the channel id and its visible name. Creating a channel
        // that already exists does not duplicate it, so repeating this on every construction adds
        // nothing new.
        for (int channel : new int[]{R.string.channel_id, R.string.PUSH}) {
            String id = context.getString(channel);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Tapping the notification and its single action both fire options.actionIntent, and
     * auto-cancel dismisses it after the tap.
     */
    public Notification buildNotification(String channel, String title, String text, NotificationOptions options) {
        return new Notification.Builder(context, channel)
                .setSmallIcon(R.mipmap.ic_app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(options.actionIntent)
                .addAction(new Notification.Action.Builder(null, options.actionTitle, options.actionIntent).build())
                .setAutoCancel(true)
                .build();
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    /**
     * A marker-sized icon from the profile picture, or from the default avatar when there is none.
     */
    public Bitmap createMarkerIcon(Context context, Bitmap picture) {
        Bitmap source = picture != null ? picture
                : BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_user_dp);
        // Scaled to 96×96 pixels with filtering whatever the source's size, so a non-square
        // picture is stretched.
        return Bitmap.createScaledBitmap(source, 96, 96, true);
    }

    /**
     * The panic button: stores the message, the sender's name, the last known location and its address in the
     * signed-in user's emergency collection, where the push server picks it up.
     */
    public void sendEmergencyMessage(String message) {
        // Builds a one-off API call around the location client and runs it as a read; its result
        // may be null when no location is known.
        a5.ApiTaskCall.Builder callBuilder = a5.ApiTaskCall.builder();
        callBuilder.remoteCall = new f.s_2(locationClient);
        callBuilder.methodKey = 2414;
        locationClient.doRead(0, callBuilder.build()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
            Location location = (Location) result;
            // Falls back to the account's display name until the profile has loaded.
            String sender = currentProfile != null ? currentProfile.getFullName() : currentUser.getDisplayName();
            GeoPoint point = null;
            // Stays the placeholder when there is no location, no geocoder match or a geocoder I/O
            // error. A null location, for example, is stored with a null point and "Address: Not
            // Available".
            String address = "Address: Not Available";
            if (location != null) {
                point = new GeoPoint(location.getLatitude(), location.getLongitude());
                try {
                    // Asks the geocoder for at most one result and uses the first line of that
                    // address.
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty())
                        address = addresses.get(0).getAddressLine(0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // add() gives each message its own generated document id, so repeated presses store
            // separate messages.
            firebaseConfig.userDocument().collection("emergency").add(new EmergencyMessage(message, sender, point, address))
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, sent -> Toast.makeText(context, "Emergency message sent", Toast.LENGTH_SHORT).show())
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
        });
    }
}
