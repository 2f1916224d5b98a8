/*
 * Drives the background parts of the app as Android does: sensor events, simulated locations,
 * activity-recognition results, battery broadcasts and messaging calls. It then checks the
 * notifications, shared preferences and users/<uid> documents these leave behind. Every test
 * starts from the @Before state of 999 steps and counter 1 under today's date, so step figures are
 * offsets from 999. idle follows each event so queued callbacks run before each check.
 */
package com.selvaren.famtrack.services;

import static com.selvaren.famtrack.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.TestSupport;
import com.selvaren.famtrack.models.BatteryData;
import com.selvaren.famtrack.models.PedometerData;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.receivers.BatteryBroadcastReceiver;
import com.selvaren.famtrack.ui.MainActivity;
import com.selvaren.famtrack.ui.StepCounterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.helpers.NotificationHelper;
import com.google.android.gms.location.ActivityRecognitionClient;

/**
 * Steps, background tracking, activity detection, battery and push messages, started as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same file name and mode 0 (private) as Android's default shared preferences, so the
     * test reads the values the app keeps there.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Added to the sensor manager before each test, so the app finds a step detector to register
     * for.
     */
    private final Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);

    @Before
    public void stepsSoFar() {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(stepSensor);
        // lastDate is today's date in dd/MM/yyyy form, so 999 counts as today's steps; the step
        // screen then shows 999 / 1000.
        prefs.edit().putString("lastDate", new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()))
                .putInt("counter", 1).putInt("currentSteps", 999).apply();
    }

    private void step(int steps) {
        // The event's single value is the number of steps added. step(252) takes 999 to 1251, and
        // step(999) after 1001 takes the count to 2000.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(new float[]{steps}).build());
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A profile whose today's pedometer entry already holds 4000 steps; a later sync overwrites
     * that entry rather than adding to it.
     */
    private static User walker() throws Exception {
        User profile = new User();
        PedometerData pedometer = new PedometerData();
        pedometer.addSteps(4000);
        profile.setPedometerData(pedometer);
        return profile;
    }

    @Test
    public void stepCounterCountsShowsLifetimeAndSyncsOnClose() throws Exception {
        // Signed out first, the screen must ask for sign-in through an activity started for
        // result. The account is created only then, and RESULT_OK is returned to the screen.
        FirebaseAuth.getInstance().signOut();
        ActivityController<StepCounterActivity> controller = Robolectric.buildActivity(StepCounterActivity.class).setup();
        StepCounterActivity activity = controller.get();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.firebase.ui.auth.AuthSignInActivity", signIn.getComponent().getClassName());
        FirebaseUser user = TestSupport.signIn("Stepper", walker());
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
        idle();
        // 999 comes from the @Before preferences, and 4000 from walker's stored pedometer entry.
        assertEquals("999 / 1000", text(activity, R.id.currentStepsValue));
        assertEquals("4000", text(activity, R.id.lifetimeStepsValue));
        assertEquals("2 miles/3 kms", text(activity, R.id.lifetimeMiles));
        assertEquals("160.0 kcal", text(activity, R.id.lifetimeValue));
        assertEquals("Stepper", NotificationHelper.currentProfile.getFirstName());

        step(252);
        // One detector event carrying 252 takes today's count from 999 to 1251, and the counter
        // preference from 1 to 2.
        assertEquals("1251 / 1000", text(activity, R.id.currentStepsValue));
        assertEquals("0 miles/1 kms", text(activity, R.id.currentMiles));
        assertEquals(2, prefs.getInt("counter", 0));
        assertEquals(62, activity.progressBar.getProgress());

        // Closing the screen writes today's count: 1251 replaces walker's 4000 in today's entry,
        // so the lifetime total is 1251, not 5251.
        controller.pause().stop().destroy();
        idle();
        assertEquals(1251, TestSupport.profile(user.getUid()).getPedometerData().getTotalSteps());
        assertFalse(prefs.getBoolean("isStepsCounterRunning", true));
    }

    /**
     * startCommand(0, 1) passes flags 0 and start id 1, as the system does for a first start.
     */
    private ServiceController<TrackingService> track(String activity) {
        return Robolectric.buildService(TrackingService.class, new Intent(app, TrackingService.class)
                .putExtra("activity", activity)).create().startCommand(0, 1);
    }

    private void moveTo(double metresNorth, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // About 111195 metres make one degree of latitude, so 30 metres north is roughly 10.00027
        // degrees; longitude stays at 20.
        location.setLatitude(10 + metresNorth / 111195.0);
        location.setLongitude(20);
        location.setTime(time);
        // The elapsed realtime is the same time in nanoseconds, so both clocks of the fix agree.
        location.setElapsedRealtimeNanos(time * 1_000_000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    @Test
    public void trackingUploadsOnlyMovesPastTwentyFiveMetres() {
        TestSupport.grantLocation();
        FirebaseUser user = TestSupport.signIn("Tracker", new User());
        // Seeds the last uploaded position at (10, 20). The 20 metre move stays under 25 metres
        // and leaves the preferences unchanged, so the 30 metre move is also measured from here.
        prefs.edit().putString("Latitude", "10.0").putString("Longitude", "20.0").apply();
        // The trailing space in "Walking " must be gone from both the foreground notification
        // title and the stored lastActivity.
        ServiceController<TrackingService> service = track("Walking ");
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Walking", foreground.extras.getString(Notification.EXTRA_TITLE));

        moveTo(20, 1_000_000);
        assertNull(TestSupport.profile(user.getUid()).getLocationData().getLocation());
        assertEquals("10.0", prefs.getString("Latitude", ""));
        moveTo(30, 2_000_000);
        User profile = TestSupport.profile(user.getUid());
        assertEquals(10 + 30 / 111195.0, profile.getLocationData().getLocation().getLatitude(), 1e-9);
        assertEquals("Walking", profile.getLocationData().getLastActivity());
        // The stored latitude is String.valueOf of the new double, so the preferences keep its
        // full precision.
        assertEquals(String.valueOf(10 + 30 / 111195.0), prefs.getString("Latitude", ""));
        service.destroy();
    }

    @Test
    public void trackingKeepsItsActivityWithoutExtraOrIntent() {
        TestSupport.grantLocation();
        TestSupport.signIn("Keeper", new User());
        // This first service, started with "Walking", is stopped at once. The next two starts
        // carry no activity and must reuse that name.
        track("Walking").destroy();
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class,
                new Intent(app, TrackingService.class)).create().startCommand(0, 1);
        moveTo(30, 1_000_000);
        service.destroy();
        // a sticky restart hands in no intent and still goes to the foreground
        TrackingService restarted = Robolectric.buildService(TrackingService.class).create().get();
        restarted.onStartCommand(null, 0, 2);
        assertEquals("Walking", shadowOf(restarted).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        restarted.onDestroy();
    }

    @Test
    public void trackingNotifiesEachThousandStepsAndSyncsOnDestroy() throws Exception {
        FirebaseUser user = TestSupport.signIn("Counter", walker());
        ServiceController<TrackingService> service = track("Running");
        // From 999, the first step reaches exactly 1000 and posts nothing; the second reaches 1001
        // and posts notification 3. A notice therefore needs the count to pass a thousand, not
        // just reach it.
        step(1);
        assertNull(shadowOf(notifications).getNotification(3));
        step(1);
        Notification passed = shadowOf(notifications).getNotification(3);
        assertEquals("1001 steps so far today", passed.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(StepCounterActivity.class.getName(),
                shadowOf(passed.contentIntent).getSavedIntent().getComponent().getClassName());
        // Cancelling notification 3 first shows that 2000 posts nothing new and 2001 posts it
        // again: one notice per thousand passed.
        notifications.cancel(3);
        step(999);
        assertNull(shadowOf(notifications).getNotification(3));
        step(1);
        assertEquals("2001 steps so far today", shadowOf(notifications).getNotification(3).extras.getString(Notification.EXTRA_TEXT));
        service.destroy();
        idle();
        // 2001 replaces walker's 4000 in today's entry.
        assertEquals(2001, TestSupport.profile(user.getUid()).getPedometerData().getTotalSteps());
    }

    private static Intent detected(DetectedActivity... activities) {
        // Packs the detected activities into an Intent, in the form Google Play services uses for
        // activity-recognition results.
        return new ActivityRecognitionResult(Arrays.asList(activities)).putInto(new Intent());
    }

    @Test
    public void detectedActivityStartsTrackingUnderItsName() throws Exception {
        TestSupport.signIn("Mover", new User());
        NotificationService messaging = Robolectric.setupService(NotificationService.class);
        messaging.c(new da.v_2(new Bundle()));
        idle();
        // Sending the pending intent last handed to ActivityRecognitionClient delivers detections
        // to the app as Google Play services would.
        PendingIntent detections = ActivityRecognitionClient.getLastPendingIntent();
        // Bicycle at 70 outranks Walking at 20 and Still at 10. The most confident activity
        // becomes TrackingService's activity extra and is saved as lastActivity.
        detections.send(app, 0, detected(new DetectedActivity(DetectedActivity.WALKING, 20),
                new DetectedActivity(DetectedActivity.ON_BICYCLE, 70), new DetectedActivity(DetectedActivity.STILL, 10)));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TrackingService.class.getName(), started.getComponent().getClassName());
        assertEquals("Bicycle", started.getStringExtra("activity"));
        assertEquals("Bicycle", prefs.getString("lastActivity", ""));
        // A lone STILL result maps to the name Stationary.
        detections.send(app, 0, detected(new DetectedActivity(DetectedActivity.STILL, 90)));
        idle();
        assertEquals("Stationary", shadowOf(app).getNextStartedService().getStringExtra("activity"));
    }

    private void battery(int level, int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status));
        idle();
    }

    @Test
    public void batteryChangeWritesLevelOnlyWhenItChanges() {
        FirebaseUser user = TestSupport.signIn("Battery", new User());
        new NotificationHelper(app);
        app.registerReceiver(new BatteryBroadcastReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A full battery counts as charging; level 55 is written both to the profile and to the
        // batteryLevel preference.
        battery(55, BatteryManager.BATTERY_STATUS_FULL);
        BatteryData data = TestSupport.profile(user.getUid()).getBatteryData();
        assertEquals(55, data.getBatteryLevel());
        assertTrue(data.isBatteryCharging());
        assertEquals(55, prefs.getInt("batteryLevel", 0));
        // Same level with a new status writes nothing, so the profile still says charging. Only
        // the level change from 55 to 54 writes the level and status together.
        battery(55, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(TestSupport.profile(user.getUid()).getBatteryData().isBatteryCharging());
        battery(54, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(54, TestSupport.profile(user.getUid()).getBatteryData().getBatteryLevel());
        assertFalse(TestSupport.profile(user.getUid()).getBatteryData().isBatteryCharging());
    }

    @Test
    public void pushMessagePostsItsNotificationAndNewTokenReloadsProfile() {
        TestSupport.signIn("Pushed", new User());
        NotificationService messaging = Robolectric.setupService(NotificationService.class);
        Bundle data = new Bundle();
        // Keys starting gcm.n. carry a Firebase Cloud Messaging notification's title and body.
        // They must become notification 4, with an Open action leading to MainActivity.
        data.putString("gcm.n.title", "Circle");
        data.putString("gcm.n.body", "Ann arrived home");
        messaging.c(new da.v_2(data));
        idle();
        Notification posted = shadowOf(notifications).getNotification(4);
        assertEquals("Circle", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ann arrived home", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Open", posted.actions[0].title.toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        notifications.cancelAll();
        data = new Bundle();
        // A Bundle with only a data key and no gcm.n. title or body must post nothing.
        data.putString("note", "data only");
        messaging.c(new da.v_2(data));
        idle();
        assertEquals(0, shadowOf(notifications).size());

        // Cleared here so the assertion below can pass only if the profile with first name Pushed
        // is loaded again after the token call.
        NotificationHelper.currentProfile = null;
        messaging.d("token-2");
        idle();
        assertEquals("Pushed", NotificationHelper.currentProfile.getFirstName());
    }
}
