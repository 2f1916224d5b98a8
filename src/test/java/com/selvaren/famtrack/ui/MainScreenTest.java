/*
 * Robolectric tests drive the welcome tour, the map screen, sign-in, the panic button, the
 * permission prompts and the back-button path through the rating and exit screens, checking what
 * each screen starts, shows and stores. State passes between steps through the default shared
 * preferences, the static NotificationHelper.currentProfile and MainActivity.familyId, and the
 * signed-in Firebase user, and signedOut resets these before every test. TestSupport signs users
 * in, stores profiles and runs idle so asynchronous work settles before assertions. started pops
 * one launched intent per call, so assertions must consume launches in the order the screen made
 * them.
 */
package com.selvaren.famtrack.ui;

import static com.selvaren.famtrack.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.*;
import android.widget.*;

import com.google.firebase.auth.*;
import com.google.firebase.firestore.*;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.*;

import app.helpers.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The package name plus "_preferences" in private mode is the file the default shared
     * preferences use, so the tests read and write the same flags the screens do.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    /**
     * Its Robolectric shadow supplies the last known fix and simulates location updates for the
     * screens under test.
     */
    private final LocationManager gps = app.getSystemService(LocationManager.class);

    /**
     * Static profile and auth state can outlast a single test, so each test starts signed out with
     * no loaded profile.
     */
    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
        NotificationHelper.currentProfile = null;
    }

    /**
     * With lastUpdate at 1 and no first-launch flag stored, the tour shows; each of its four pages
     * must have four dots with dot number page in the active colour, and the label reads Next
     * until the last page, where it reads Start.
     */
    @Test
    public void tourShowsFourPagesAndFinishes() {
        prefs.edit().putInt("lastUpdate", 1).commit();
        WelcomeActivity tour = open(WelcomeActivity.class);
        int[] active = tour.getResources().getIntArray(R.array.array_dot_active);
        Set<CharSequence> pages = new HashSet<>();
        for (int page = 0; page < 4; page++) {
            // The pager's first child's text goes into a set, so a size of four at the end proves
            // every click changed the shown page.
            pages.add(((TextView) tour.viewPager.getChildAt(0)).getText());
            assertEquals(4, tour.dotsLayout.getChildCount());
            assertEquals(active[page], ((TextView) tour.dotsLayout.getChildAt(page)).getCurrentTextColor());
            assertEquals(page == 3 ? "Start" : "Next", tour.nextButton.getText().toString());
            tour.nextButton.performClick();
        }
        assertEquals(4, pages.size());
        assertEquals(".ui.MainActivity", started(tour));
        assertTrue(tour.isFinishing() && !prefs.getBoolean("IsFirstTimeLaunch", true));
        // opened from the map, Skip only closes the tour
        prefs.edit().putBoolean("IsFirstTimeLaunch", true).putBoolean("fromMapView", true).commit();
        tour = open(WelcomeActivity.class);
        tour.skipButton.performClick();
        // Skip starts nothing here, unlike the last page of the normal tour, and clears the
        // fromMapView flag as well.
        assertNull(started(tour));
        assertTrue(tour.isFinishing() && !prefs.getBoolean("IsFirstTimeLaunch", true) && !prefs.contains("fromMapView"));
    }

    /**
     * A stored false first-launch flag with lastUpdate at 1 sends the tour straight to
     * MainActivity; lowering lastUpdate to 0 shows the tour again and removes the stored rating
     * flag.
     */
    @Test
    public void returningUserSkipsTourUntilNewVersion() {
        prefs.edit().putInt("lastUpdate", 1).putBoolean("IsFirstTimeLaunch", false).putBoolean("isRatingGiven", true).commit();
        WelcomeActivity tour = open(WelcomeActivity.class);
        assertTrue(tour.isFinishing() && ".ui.MainActivity".equals(started(tour)));
        prefs.edit().putInt("lastUpdate", 0).commit();
        assertFalse(open(WelcomeActivity.class).isFinishing());
        assertFalse(prefs.contains("isRatingGiven"));
    }

    /**
     * The location permission and a last known fix of 12.5, 77.5 are set before the screen opens,
     * so the profile written after sign-in carries that location.
     */
    @Test
    public void signInFillsProfileAndOpensFindFamily() {
        grantLocation();
        shadowOf(gps).setLastKnownLocation("gps", fix(12.5, 77.5));
        MainActivity main = open(MainActivity.class);
        main.loginButton.performClick();
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(signIn.getComponent().getClassName().endsWith("AuthSignInActivity"));
        FirebaseUser user = signIn("Ana", null);
        // An empty profile is stored for the new user, and familyId is cleared, so the assertions
        // below prove the sign-in result fills each field itself.
        store(user.getUid(), new User());
        MainActivity.familyId = null;
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null);
        // The result handler writes the profile asynchronously, so idle must run before it is read
        // back.
        idle();
        User profile = profile(user.getUid());
        assertEquals(FirebaseMessaging.c().e().getResult(), profile.getFirebaseInstanceId());
        // TestSupport gives every signed-in user the last name Test, so the full name here is the
        // first name plus " Test".
        assertEquals("Ana Test " + user.getEmail(), profile.getFullName() + " " + profile.getEmail());
        assertEquals("Signed In " + Build.MODEL, profile.getCurrentStatus() + " " + profile.getDeviceData().getModel());
        assertEquals(77.5, profile.getLocationData().getLocation().getLongitude(), 0);
        assertEquals("Find Family", main.loginButton.getText().toString());
        assertTrue(main.panicButton.isShown());
        assertEquals("Ana", MainActivity.familyId);
        // After a successful sign-in the welcome tour is launched, and the login button now reads
        // Find Family.
        assertEquals(".ui.WelcomeActivity", started(main));
        // A second click opens the family screen, passing the signed-in uid as the userId extra.
        main.loginButton.performClick();
        assertEquals(user.getUid(), shadowOf(main).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void signInCancelledOrNewAccount() {
        MainActivity main = open(MainActivity.class);
        main.loginButton.performClick();
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        FirebaseUser user = signIn("Bo", null);
        // A cancelled result shows a toast and leaves nobody signed in.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("Login Cancelled") && FirebaseAuth.getInstance().getCurrentUser() == null);
        // Signing in again with no stored profile and then delivering an OK result makes the
        // screen create a profile, which gets the regular user type.
        FirebaseAuth.getInstance().signIn("Bo Test", user.getEmail());
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null);
        idle();
        assertEquals("regular", profile(user.getUid()).getUserType());
    }

    @Test
    public void ownLocationMarkedOnMap() {
        // The stored last activity is copied into the loaded profile's location data.
        prefs.edit().putString("lastActivity", "Walking").commit();
        MainActivity main = signedInMain("Cy");
        List<g6.c_2> markers = main.googleMap.getMarkers();
        // The camera first centres on the last known fix that signedInMain sets.
        assertEquals("lat/lng: (12.5,77.5)", main.googleMap.getCameraTarget().toString());
        assertEquals("Walking", NotificationHelper.currentProfile.getLocationData().getLastActivity());
        // A new fix of 13.0, 78.0 must move the single marker and the camera and update the loaded
        // profile, not add a second marker.
        shadowOf(gps).simulateLocation(fix(13.0, 78.0));
        idle();
        assertEquals(1, markers.size());
        assertEquals("Cy", markers.get(0).getTitle());
        assertEquals(markers.get(0).a(), main.googleMap.getCameraTarget());
        assertEquals(78.0, markers.get(0).a().longitude, 0);
        assertEquals(13.0, NotificationHelper.currentProfile.getLocationData().getLocation().getLatitude(), 0);
    }

    /**
     * The controller stops after resume, without the rest of setup, and the map is still null, so
     * the fix passed to the callback is handled with no map at all.
     */
    @Test
    public void fixBeforeTheMapAndBatteryReceiverFollowTheLifecycle() {
        signIn("Eve", new User());
        grantLocation();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity main = controller.get();
        assertNull(main.googleMap);
        main.locationCallback.onLocationResult(new com.google.android.gms.location.LocationResult(List.of(fix(13.0, 78.0))));
        idle();
        assertEquals(13.0, main.lastLocation.getLatitude(), 0);
        // The battery receiver is registered once while the screen is started, dropped by pause
        // and stop, and registered again by restart; registered counts matching entries, so a
        // duplicate registration would show as 2.
        assertEquals(1, registered(main.batteryReceiver));
        controller.pause().stop();
        assertEquals(0, registered(main.batteryReceiver));
        controller.restart();
        assertEquals(1, registered(main.batteryReceiver));
    }

    private long registered(BroadcastReceiver receiver) {
        return shadowOf((Application) app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver == receiver).count();
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void panicButtonStoresEmergencyMessage() {
        // The stored profile's emergency message is "Help Di", and the fix is 12.5, 77.5, so the
        // stored record reads message, sender, the address given by FixedGeocoder, and longitude
        // 77.5.
        MainActivity main = signedInMain("Di");
        main.panicButton.performClick();
        idle();
        assertTrue(ShadowToast.showedToast("Emergency message sent"));
        assertEquals(List.of("Help Di|Di Test|1 Main Street|77.5"), emergencies());
        // no profile loaded and no fix: the default message, without an address
        NotificationHelper.currentProfile = null;
        // With no loaded profile and no last known fix, the default text is used, the address is
        // Not Available and no location is stored.
        shadowOf(gps).setLastKnownLocation("gps", null);
        main.panicButton.performClick();
        idle();
        assertTrue(emergencies().contains("I am in Emergency. Please reach to me immediately.|Di Test|Address: Not Available|null"));
    }

    /**
     * Without location permission, opening the map screen shows a disclaimer dialog first; its
     * negative button leads to a snackbar whose action opens this app's details in the system
     * settings.
     */
    @Test
    public void promptsAskForPermissionsAndOpenSettings() {
        MainActivity main = open(MainActivity.class);
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertNotNull(findText(dialogs.get(0).getWindow().getDecorView(), "Disclaimer"));
        click(dialogs.get(0), DialogInterface.BUTTON_NEGATIVE);
        String details = "android.settings.APPLICATION_DETAILS_SETTINGS package:com.selvaren.famtrack";
        assertEquals(details, settingsAction(main, "Location permission is needed"));
        click(dialogs.get(1), DialogInterface.BUTTON_POSITIVE);
        assertEquals(details, started(main));
        // The second dialog's negative button instead shows a snackbar whose action opens the
        // battery optimisation settings, an intent with no data.
        click(dialogs.get(1), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS null",
                settingsAction(main, "Background location was denied"));
        // OK asks; a denial explains with the same snackbar
        main = open(MainActivity.class);
        // ShadowDialog keeps every dialog shown during the test, so index 2 skips the two from the
        // earlier screen.
        click(ShadowDialog.getShownDialogs().get(2), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1000, asked.requestCode);
        // Denying all three requested permissions (-1 is PERMISSION_DENIED) shows the same
        // location snackbar as the dialog path.
        main.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[]{-1, -1, -1});
        assertNotNull(findText(main.getWindow().getDecorView(), "Location permission is needed"));
    }

    @Test
    public void backAsksForRatingThenExit() {
        MainActivity main = open(MainActivity.class);
        // Before a rating is stored, Back opens the rating screen; Later there moves on to the
        // exit screen.
        main.onBackPressed();
        assertEquals(".ui.RatingActivity", started(main));
        RatingActivity rating = open(RatingActivity.class);
        rating.findViewById(R.id.later).performClick();
        assertEquals(".ui.ExitActivity", started(rating));
        rating.findViewById(R.id.rate).performClick();
        // Rate stores the rating flag and opens the store listing, so the next Back skips rating
        // and goes straight to exit.
        assertTrue(prefs.getBoolean("isRatingGiven", false));
        assertEquals("android.intent.action.VIEW market://details?id=com.selvaren.famtrack", started(rating));
        main = open(MainActivity.class);
        main.onBackPressed();
        assertEquals(".ui.ExitActivity", started(main));
        // online, the ad's report enables Yes; offline, Yes is enabled at once
        new NetworkStateChecker(app).checkNetworkState();
        ExitActivity exit = open(ExitActivity.class);
        // Robolectric reports an active network by default, so this run takes the ad path.
        assertTrue(exit.adLoaded && exit.yesButton.isEnabled());
        exit.findViewById(R.id.no).performClick();
        assertEquals(".ui.MainActivity", started(exit));
        // Clearing the active network and checking again makes the next exit screen enable Yes
        // without waiting for an ad.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new NetworkStateChecker(app).checkNetworkState();
        exit = open(ExitActivity.class);
        assertTrue(exit.yesButton.isEnabled() && !exit.adLoaded);
        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());
    }

    /**
     * setup runs the whole start-up sequence up to a visible window, so views can be clicked at
     * once.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String started(Activity activity) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getData();
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * The stored profile carries the emergency message "Help " plus the name, and the screen opens
     * with location granted and a last known fix of 12.5, 77.5; idle lets the profile load and
     * first location work finish.
     */
    private MainActivity signedInMain(String name) {
        User stored = new User();
        stored.setEmergencyMessage("Help " + name);
        signIn(name, stored);
        grantLocation();
        shadowOf(gps).setLastKnownLocation("gps", fix(12.5, 77.5));
        MainActivity main = open(MainActivity.class);
        idle();
        return main;
    }

    /**
     * Each stored emergency record becomes message|sender|address|longitude, with "null" when no
     * location was saved, so one string compares every field.
     */
    private static List<String> emergencies() {
        List<String> sent = new ArrayList<>();
        // The query's result is read straight away, which relies on the Firestore calls having
        // completed before this helper runs.
        for (DocumentSnapshot document : ((QuerySnapshot) NotificationHelper.firebaseConfig.userDocument().collection("emergency").get().getResult()).getDocuments()) {
            EmergencyMessage m = document.toObject(EmergencyMessage.class);
            sent.add(m.getEmergencyMessage() + "|" + m.getSender() + "|" + m.getAddress() + "|" + (m.getLocation() == null ? null : m.getLocation().getLongitude()));
        }
        return sent;
    }

    /**
     * The snackbar is found by its text; the second child of that text's parent is the action
     * button, and the intent its click starts is returned.
     */
    private static String settingsAction(Activity activity, String message) {
        ((ViewGroup) findText(activity.getWindow().getDecorView(), message).getParent()).getChildAt(1).performClick();
        return started(activity);
    }

    /**
     * Clicking a button can post work to the main looper, so idle runs before the test checks the
     * outcome.
     */
    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }
}
