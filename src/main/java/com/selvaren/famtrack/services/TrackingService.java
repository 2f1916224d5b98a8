/*
 * Runs as a sticky foreground service that follows the device's location and counts steps.
 * onCreate builds a location request from the static currentActivity and sends fixes to
 * locationCallback. That callback passes a fix to updateLocation on every update while stationary,
 * but while moving only once the fix is more than 25 m from the last uploaded point, which it also
 * keeps in SharedPreferences. onStartCommand stores the activity the caller names, posts the
 * foreground notification, starts GeoFenceManager and registers the step detector. onSensorChanged
 * adds each step to a daily total in preferences and raises a notification every time the total
 * passes another multiple of 1000. onDestroy stops location updates and, if a step sensor was
 * found, unregisters it.
 */
package com.selvaren.famtrack.services;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.helpers.GeoFenceManager;
import app.callbacks.ErrorPrinter;
import app.helpers.NotificationHelper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.MainActivity;
import com.selvaren.famtrack.ui.StepCounterActivity;

import notification.NotificationOptions;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import listeners.LocationUpdateListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.android.gms.tasks.TaskExecutors;

public class TrackingService extends Service implements SensorEventListener {
    /**
     * Static, so it outlives service instances and is shared with any code that reads
     * TrackingService.currentActivity; onStartCommand stores it trimmed, while the readers here
     * still trim before they compare.
     */
    public static String currentActivity = "Stationary";
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Only the newest fix in a batch is used; any earlier fixes in the same result are
            // dropped.
            Location location = locationResult.getLastLocation();
            Log.d("TRACKING_SERVICE", "Location update received");
            // In the stationary case every fix is uploaded with no distance filter, and neither
            // the reference point nor the preferences change.
            if (currentActivity.trim().equals("Stationary")) {
                updateLocation(location, "Stationary");
            } else {
                // A snapshot of the static field, so the label saved to preferences and the label
                // uploaded below are the same string.
                String lastActivity = currentActivity;
                // The reference point is lastLatitude/lastLongitude: loaded in onCreate, then moved
                // to each location uploaded below.
                Location myLocation = new Location("");
                myLocation.setLatitude(lastLatitude);
                myLocation.setLongitude(lastLongitude);
                float distanceTwoCoordinatesToMeters = myLocation.distanceTo(location);
                // Example: a fix 30 m from the reference gives 30 > 25, so it is saved and
                // uploaded; a fix 20 m away is only logged and the reference stays put, so small
                // moves add up until the total distance crosses 25 m.
                if (distanceTwoCoordinatesToMeters > 25) {
                    Log.i("TRACKING_SERVICE", "Distance Travelled if > 25:" + distanceTwoCoordinatesToMeters);
                    // These keys are what onCreate reads back as the reference point after a
                    // restart; the time is formatted with the date_format resource.
                    prefs.edit().putString("lastLocationTime", timeFormat.format(location.getTime())).apply();
                    prefs.edit().putString("Latitude", String.valueOf(location.getLatitude())).apply();
                    prefs.edit().putString("Longitude", String.valueOf(location.getLongitude())).apply();
                    prefs.edit().putString("lastActivity", lastActivity.trim()).apply();
                    // The reference moves only here, so distance is always measured from the last
                    // uploaded fix, not from the previous fix.
                    lastLatitude = location.getLatitude();
                    lastLongitude = location.getLongitude();
                    updateLocation(location, lastActivity);
                } else {
                    Log.i("TRACKING_SERVICE", "Distance Travelled:" + distanceTwoCoordinatesToMeters);
                    if (lastActivity.trim().equals("Stationary")) {
                        updateLocation(location, "Stationary");
                    }
                }
            }
        }
    };
    public GeoFenceManager activityHelper;
    public SharedPreferences prefs;
    public FusedLocationProviderClient fusedLocationClient;
    public NotificationHelper notificationHelper;
    public SimpleDateFormat timeFormat;
    /**
     * The reference point for the 25 m check: 0.0 until onCreate loads the saved values, which
     * become 1.0 when nothing has been stored.
     */
    public Double lastLatitude = 0.0;
    public Double lastLongitude = 0.0;
    public int startId;
    public SensorManager sensorManager;
    public Sensor stepSensor;

    /**
     * Does nothing when no user is signed in. Otherwise the shared user document is fetched first,
     * and LocationUpdateListener gets this service, the fix and the label once the fetch succeeds.
     * The parameter hides the static field of the same name.
     */
    public final void updateLocation(Location location, String currentActivity) {
        if (NotificationHelper.currentUser != null) {
            Log.i("TRACKING_SERVICE", "Updating Location For: " + NotificationHelper.currentUser.getUid());
            NotificationHelper.firebaseConfig.userDocument().get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LocationUpdateListener(this, location, currentActivity)).addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(5 * 60 * 1000);
        locationRequest.setFastestInterval(1000);
        // Chosen once per instance from the value currentActivity holds at creation: Stationary
        // gives no-power priority every 10 min; Running, Walking and Bicycle give balanced power
        // every 30 s; any other label gives high accuracy every 1 s. The match is exact, which is
        // why onStartCommand trims first.
        switch (currentActivity) {
            case "Stationary":
                locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
                locationRequest.setInterval(10 * 60 * 1000);
                locationRequest.setFastestInterval(10 * 60 * 1000);
                break;
            case "Running":
            case "Walking":
            case "Bicycle":
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                locationRequest.setInterval(30000);
                locationRequest.setFastestInterval(30000);
                break;
            default:
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(1000);
                locationRequest.setFastestInterval(1000);
                break;
        }
        fusedLocationClient = new FusedLocationProviderClient(getApplicationContext());
        // Either fine or coarse permission is enough; with neither, no updates are requested and
        // locationCallback never runs for this instance.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Fixes arrive on the main looper, the same thread on which updateLocation's Firestore
            // listeners run.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
        notificationHelper = new NotificationHelper(getApplicationContext());
        activityHelper = new GeoFenceManager(this);
        timeFormat = new SimpleDateFormat(getString(R.string.date_format), Locale.getDefault());
        // Uses the static prefs held by NotificationHelper, so this service shares one store with
        // the other code that goes through that field.
        prefs = NotificationHelper.prefs;
        try {
            // Saved as strings by locationCallback; a missing key yields "1", which parses to 1.0.
            String latitude = prefs.getString("Latitude", "1");
            lastLatitude = latitude != null ? Double.parseDouble(latitude) : 1.0;
            String longitude = prefs.getString("Longitude", "1");
            lastLongitude = longitude != null ? Double.parseDouble(longitude) : 1.0;
        } catch (NullPointerException e) {
            // If NotificationHelper.prefs is null, the exception lands here and the reference
            // point stays at 0.0, 0.0.
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The day key uses dd/MM/yyyy in the default locale, separate from the date_format
        // resource used for location times.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date today = new Date();
        String dateToday = formatter.format(today);
        String lastDate = prefs.getString("lastDate", "");
        // On the first event of a new day, or the first ever, the total is reset to 0 and the
        // milestone counter to 1 before this step is added.
        if ((lastDate != null) && (lastDate.isEmpty() || !lastDate.equals(dateToday))) {
            prefs.edit().putString("lastDate", dateToday).apply();
            prefs.edit().putInt("currentSteps", 0).apply();
            prefs.edit().putInt("counter", 1).apply();
        }
        // While isStepsCounterRunning is true, events stop after the day check, so the total does
        // not grow here.
        if (NotificationHelper.prefs.getBoolean("isStepsCounterRunning", false)) return;
        // A step detector event carries 1.0 for each step, so this adds one step to the stored
        // total.
        int stepsSoFar = (int) event.values[0];
        stepsSoFar += prefs.getInt("currentSteps", 0);
        prefs.edit().putInt("currentSteps", stepsSoFar).apply();
        int counter = NotificationHelper.prefs.getInt("counter", 1);
        // Example: with counter 1 and a total of 1001, ref is 1000 - 1001 = -1, so a notification
        // fires and counter becomes 2; the next one fires at 2001. A total of exactly 1000 gives
        // ref 0 and does not fire.
        int ref = (1000 * counter) - stepsSoFar;
        if (ref < 0) {
            NotificationHelper.prefs.edit().putInt("counter", counter + 1).apply();
            // notificationFlag is added only together with userId, that is, only when a user is
            // signed in.
            Intent intent = new Intent(this, StepCounterActivity.class);
            if (NotificationHelper.currentUser != null) {
                intent.putExtra("userId", NotificationHelper.currentUser.getUid());
                intent.putExtra("notificationFlag", "true");
            }
            PendingIntent pendingIntent = TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationOptions options = new NotificationOptions(18);
            options.actionTitle = "Open";
            options.actionIntent = pendingIntent;
            Notification notification = notificationHelper.buildNotification(
                    getString(R.string.PUSH),
                    getString(R.string.steps_notification_title),
                    getString(R.string.steps_notification_message, String.valueOf(stepsSoFar)),
                    options
            );
            // The fixed id 3 makes each milestone replace the previous step notification.
            NotificationHelper.notificationManager.notify(3, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY a restarted service can get a null intent; it goes on with the activity
        // it had and posts the foreground notification again.
        super.onStartCommand(intent, flags, startId);
        try {
            this.startId = startId;
            String activity = intent == null ? currentActivity : intent.getStringExtra("activity");
            // A missing "activity" extra leaves the static field as it was, so it is never null.
            if (activity != null) {
                // Trimmed so that the exact string matches in onCreate's switch and in the
                // callback's comparisons.
                currentActivity = activity.trim();
                //notification
                Intent notifyIntent = new Intent(this, MainActivity.class);
                if (NotificationHelper.currentUser != null) {
                    notifyIntent.putExtra("userId", NotificationHelper.currentUser.getUid());
                }
                PendingIntent pendingIntent = TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(notifyIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationOptions options = new NotificationOptions(18);
                options.actionTitle = "Open";
                options.actionIntent = pendingIntent;
                Notification notification = notificationHelper.buildNotification(
                        getString(R.string.channel_id),
                        currentActivity,
                        getString(R.string.notification_message),
                        options);
                // Id 1 holds the ongoing notification, and its title is the activity label, so a
                // later start with another activity gives it a new title.
                startForeground(1, notification);
                // Called on every start command that yields an activity, not only the first.
                activityHelper.start();
                sensorManager = (SensorManager) getSystemService(
                        Context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    // The device may have no step detector; then stepSensor stays null, no step
                    // events arrive, and onDestroy skips the step cleanup.
                    stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
                    if (stepSensor != null) {
                        Log.d("TRACKING_SERVICE", stepSensor.toString());
                        // This registration repeats on each such start, and onDestroy's single
                        // unregisterListener(this) removes the listener from every sensor.
                        sensorManager.registerListener(this, stepSensor,
                                SensorManager.SENSOR_DELAY_NORMAL);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops locationCallback, so no further uploads are triggered after the service is
        // destroyed.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // stepSensor is assigned only after sensorManager was found non-null, so sensorManager is
        // set whenever this branch runs.
        if (stepSensor != null) {
            StepCounterActivity.refreshUserData();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date today = new Date();
            String dateToday = formatter.format(today);
            String lastDate = NotificationHelper.prefs.getString("lastDate", "");
            // Same day test as in onSensorChanged, but only the counter is reset here; lastDate
            // and currentSteps wait for the next sensor event.
            if ((lastDate != null) && (lastDate.isEmpty() || !lastDate.equals(dateToday))) {
                NotificationHelper.prefs.edit().putInt("counter", 1).apply();
            }
            sensorManager.unregisterListener(this);
        }
    }
}
