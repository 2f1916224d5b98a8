/*
 * Opens FamilyTracker for a signed-in Ann whose users/<uid> profile lists circles. Each circle
 * maps a member's uid to that member's document reference. Members are written straight to
 * users/<uid>, and idle lets the screen's snapshot listeners react, so a test can move a member
 * and then check the marker. The static NotificationHelper state (currentProfile, prefs, images)
 * is shared between the test and the screen.
 */
package com.selvaren.famtrack.ui;

import static com.selvaren.famtrack.TestSupport.findText;
import static com.selvaren.famtrack.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.TestSupport;
import com.selvaren.famtrack.models.BatteryData;
import com.selvaren.famtrack.models.LocationData;
import com.selvaren.famtrack.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;

import app.helpers.NotificationHelper;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.storage.FirebaseStorage;

/**
 * The family map (FamilyTracker) started for a signed-in user whose profile has circles of member references.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTrackerTest {
    /**
     * Ann's uid, set by start and used whenever a test rewrites or reads her own document.
     */
    String me;
    ActivityController<FamilyTracker> controller;

    /**
     * Every member has the status Walking and the location activity "still"; battery level and
     * charging state come from the arguments.
     */
    static User member(String firstName, double lat, double lng, int battery, boolean charging) {
        User user = new User();
        user.setFirstName(firstName);
        user.setLocationData(new LocationData(new GeoPoint(lat, lng), "still"));
        user.setBatteryData(new BatteryData(battery, charging));
        user.setCurrentStatus("Walking");
        return user;
    }

    static DocumentReference ref(String uid) {
        return FirebaseFirestore.getInstance().document("users/" + uid);
    }

    /** Stores a member who is not signed in; answers the uid. */
    static String store(User user) {
        String uid = UUID.randomUUID().toString();
        TestSupport.store(uid, user);
        return uid;
    }

    /** All texts under a view, one a line. */
    static String text(View view) {
        // Each TextView yields its text and a newline, other leaves yield nothing, and groups join
        // their children in order. Hidden texts are included as well as visible ones.
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            all.append(text(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    static g6.c_2 marker(FamilyTracker tracker, String name) {
        // Returns the first marker with that title, or null when none has it.
        for (g6.c_2 marker : tracker.map.getMarkers())
            if (marker.getTitle().equals(name))
                return marker;
        return null;
    }

    static String[] markers(FamilyTracker tracker) {
        // Sorted, so the compared arrays are in name order whatever order the map holds its
        // markers in.
        return tracker.map.getMarkers().stream().map(g6.c_2::getTitle).sorted().toArray(String[]::new);
    }

    /** Chooses a spinner item; Android tells the listener on the next layout. */
    static void choose(FamilyTracker tracker, String item) {
        tracker.circleSpinner.setSelection(tracker.circleAdapter.getPosition(item));
        idle();
    }

    /** Signs in Ann at (10, 20) with circles {name, member uids...} (Ann is in each), then opens the map. */
    FamilyTracker start(String[]... circles) {
        User ann = member("Ann", 10, 20, 57, true);
        // signIn stores Ann before her circles are added, and it sets her names on this same
        // object. The second store below is therefore what writes the circles.
        me = TestSupport.signIn("Ann", ann).getUid();
        for (String[] circle : circles) {
            HashMap<String, Object> members = new HashMap<>();
            // Ann is a member of every circle, keyed by her own uid like the others.
            members.put(me, ref(me));
            for (int i = 1; i < circle.length; i++)
                members.put(circle[i], ref(circle[i]));
            ann.getCircleData().put(circle[0], members);
        }
        TestSupport.store(me, ann);
        // What the main screen's profile load leaves before Find Family.
        NotificationHelper.currentProfile = TestSupport.profile(me);
        controller = Robolectric.buildActivity(FamilyTracker.class, new Intent().putExtra("userId", me)).setup();
        idle();
        return controller.get();
    }

    @Test
    public void membersOnTheMapWithInfoPhotoAndDirections() throws Exception {
        TestSupport.grantLocation();
        User bobProfile = member("Bob", 11, 22, 30, false);
        bobProfile.setPhotoUrl("/bob.png");
        String bob = store(bobProfile);
        // This 2 by 2 all-red PNG is uploaded to images/<Bob's uid>. The test expects it to become
        // Bob's marker icon, checked later by its centre pixel.
        File png = File.createTempFile("bob", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FirebaseStorage.getInstance().getReference().child("images/" + bob).putFile(Uri.fromFile(png));
        FamilyTracker tracker = start(new String[]{"family", bob});

        assertArrayEquals(new String[]{"Ann", "Bob"}, markers(tracker));
        assertEquals("Address: Not Available\nClick Me to get Direction\nWalking\n30%\nNot Charging\n",
                text(tracker.map.getInfoWindowAdapter().b(marker(tracker, "Bob"))));
        // The camera bounds must cover both members: south-west latitude 10 is Ann's, north-east
        // longitude 22 is Bob's, and the padding is 150.
        assertEquals(10, tracker.map.getCameraBounds().southwest.latitude, 0);
        assertEquals(22, tracker.map.getCameraBounds().northeast.longitude, 0);
        assertEquals(150, tracker.map.getCameraPadding());
        assertEquals(View.VISIBLE, tracker.hideButton.getVisibility());
        // Ann Test is Ann's name after signIn set her last name to Test.
        assertTrue(text(tracker.navigationView).contains("Ann Test"));

        // A later snapshot moves the marker.
        TestSupport.store(bob, member("Bob", 12, 23, 31, true));
        idle();
        assertArrayEquals(new String[]{"Ann", "Bob"}, markers(tracker));
        assertEquals(12, marker(tracker, "Bob").a().latitude, 0);

        // The stored picture is downloaded and becomes Bob's marker icon when the map is drawn again.
        for (int i = 0; i < 100 && NotificationHelper.images.get("Bob") == null; i++)
            Thread.sleep(20);
        // Paused, the map listens to nothing; resumed, it listens and draws again.
        controller.pause();
        // The loop above allows up to 100 × 20 ms = 2 s for Bob's bitmap to appear in
        // NotificationHelper.images, keyed by his first name. While the map is paused, this move
        // to 13 must not reach the marker.
        TestSupport.store(bob, member("Bob", 13, 24, 31, true));
        idle();
        assertEquals(12, marker(tracker, "Bob").a().latitude, 0);
        controller.resume();
        idle();
        // Resuming applies the move to 13 and redraws the marker with the downloaded bitmap, so
        // its centre pixel is red.
        assertEquals(13, marker(tracker, "Bob").a().latitude, 0);
        Bitmap icon = marker(tracker, "Bob").getIcon().getBitmap();
        assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));

        tracker.map.clickInfoWindow(marker(tracker, "Bob"));
        // The directions intent uses Bob's latest coordinates, 13 and 24, not those he had when
        // the map opened.
        assertEquals("google.navigation:q=13.0,24.0", shadowOf(tracker).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownProfileWithoutFirstNameIsStillDrawn() {
        FamilyTracker tracker = start(new String[]{"family"});
        // The stored document is rewritten as a map without firstName, so only that field goes
        // missing and every other field stays.
        java.util.Map<String, Object> nameless = ref(me).get().getResult().getData();
        nameless.remove("firstName");
        ref(me).set(nameless);
        idle();
        // a missing name shows as null, as a missing last name does
        assertEquals("null Test", tracker.titleText.getText().toString());
        assertEquals(2, tracker.map.getMarkers().size());
    }

    @Test
    public void circlesSwitchAddAndTheSelectedOneIsListenedTo() {
        String bob = store(member("Bob", 11, 22, 30, false));
        String cy = store(member("Cy", 13, 24, 80, false));
        FamilyTracker tracker = start(new String[]{"family", bob}, new String[]{"work", cy});
        // Four entries: the Select circle prompt, the two circles, and add new circle last.
        assertEquals(4, tracker.circleAdapter.getCount());
        assertEquals("Select circle", tracker.circleAdapter.getItem(0));
        assertEquals("add new circle", tracker.circleAdapter.getItem(3));
        assertEquals("family", tracker.circleSpinner.getSelectedItem());
        assertArrayEquals(new String[]{"Ann", "Bob"}, markers(tracker));
        // Whichever circle comes first, the selected one's members are listened to.
        TestSupport.store(bob, member("Bob", 12, 23, 31, true));
        idle();
        assertEquals(12, marker(tracker, "Bob").a().latitude, 0);

        choose(tracker, "work");
        // Switching circles draws only the new circle's members plus Ann and listens to them
        // instead. The Cy and Bob moves below show this.
        assertEquals("work", NotificationHelper.prefs.getString("selectedCircle", null));
        assertArrayEquals(new String[]{"Ann", "Cy"}, markers(tracker));
        TestSupport.store(cy, member("Cy", 14, 25, 81, true));
        idle();
        assertEquals(14, marker(tracker, "Cy").a().latitude, 0);
        // A member of the circle shown before stays off the map when they move.
        TestSupport.store(bob, member("Bob", 15, 26, 32, true));
        idle();
        assertArrayEquals(new String[]{"Ann", "Cy"}, markers(tracker));

        choose(tracker, "add new circle");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // "hikers" lands where "add new circle" was, so Android reports no change.
        ((EditText) dialog.findViewById(R.id.newCircleName)).setText("hikers");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The new circle is saved in Ann's profile with an empty member map, yet Ann's marker is
        // still expected. Her own marker therefore does not depend on circle membership.
        assertTrue(((HashMap<?, ?>) TestSupport.profile(me).getCircleData().get("hikers")).isEmpty());
        assertEquals("hikers", tracker.circleSpinner.getSelectedItem());
        assertEquals("hikers", tracker.selectedCircle);
        assertEquals("hikers", NotificationHelper.prefs.getString("selectedCircle", null));
        assertArrayEquals(new String[]{"Ann"}, markers(tracker));
    }

    @Test
    public void hideAndRecenter() {
        String bob = store(member("Bob", 11, 22, 30, false));
        FamilyTracker tracker = start(new String[]{"family", bob});
        // The count is read first, so the ad checks below count only the interstitials shown by
        // this test.
        int shown = InterstitialAd.shownCount();
        // The first click hides Ann's marker and fits the camera to Bob alone, making the
        // south-west latitude 11. The second click shows her again, fits both members (latitude
        // 10) and shows one interstitial.
        tracker.hideButton.performClick();
        assertFalse(marker(tracker, "Ann").isVisible());
        assertEquals(11, tracker.map.getCameraBounds().southwest.latitude, 0);
        tracker.hideButton.performClick();
        idle();
        assertTrue(marker(tracker, "Ann").isVisible());
        assertEquals(10, tracker.map.getCameraBounds().southwest.latitude, 0);
        assertEquals(shown + 1, InterstitialAd.shownCount());

        // A camera move made by a gesture reveals the recenter button. Clicking it hides the
        // button, fits both members again (north-east longitude 22) and keeps the banner visible;
        // a second click shows one more interstitial.
        tracker.map.moveCameraByGesture(new LatLng(0, 0));
        assertEquals(View.VISIBLE, tracker.recenterButton.getVisibility());
        tracker.recenterButton.performClick();
        assertEquals(View.GONE, tracker.recenterButton.getVisibility());
        assertEquals(22, tracker.map.getCameraBounds().northeast.longitude, 0);
        assertEquals(View.VISIBLE, tracker.adView.getVisibility());
        tracker.recenterButton.performClick();
        idle();
        assertEquals(shown + 2, InterstitialAd.shownCount());

        tracker.onBackPressed();
        assertTrue(tracker.isFinishing());
    }

    @Test
    public void drawerOpensEachScreenAndSignsOut() {
        FamilyTracker tracker = start(new String[]{"family"});
        String[] items = {"Profile", "Share code", "Places", "Steps", "Donate", "Tour"};
        Class<?>[] screens = {ProfileActivity.class, ShareCodeActivity.class, GeoFencingActivity.class,
                StepCounterActivity.class, PaymentActivity.class, WelcomeActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each item is reached by opening the drawer from the home menu item and clicking the
            // text found in it. The drawer must close before the started screen is checked.
            shadowOf(tracker).clickMenuItem(android.R.id.home);
            findText(tracker.navigationView, items[i]).performClick();
            assertFalse(tracker.navigationView.isShown());
            Intent started = shadowOf(tracker).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i == 0)
                assertEquals(me + " Profile", started.getStringExtra("userId") + " " + started.getStringExtra("title"));
        }
        assertTrue(NotificationHelper.prefs.getBoolean("fromMapView", false));

        shadowOf(tracker).clickMenuItem(android.R.id.home);
        // Signing out writes the status Signed Out to Ann's document, clears the current user and
        // closes the map.
        findText(tracker.navigationView, "Sign out").performClick();
        idle();
        assertEquals("Signed Out", TestSupport.profile(me).getCurrentStatus());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(tracker.isFinishing());
    }

    @Test
    public void batteryPromptOpensThisAppsDetailsAndARefusalExplains() {
        FamilyTracker tracker = start(new String[]{"family"});
        // Once start has idled, the battery optimization prompt is the latest dialog. Its positive
        // button opens this app's details settings through a package URI.
        AlertDialog battery = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Turn off Battery Optimization", shadowOf(battery).getTitle());
        battery.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent details = shadowOf(tracker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.selvaren.famtrack", details.getDataString());

        // The activity recognition request alone answers with one entry: granted ends it, refused explains.
        tracker.onRequestPermissionsResult(10, new String[]{"a"}, new int[]{0});
        // In these results 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. After the grant,
        // no further permission is requested and no message shows.
        assertNull(shadowOf(tracker).getLastRequestedPermission());
        assertNull(findText(tracker.getWindow().getDecorView(), "Location permission is needed"));
        tracker.onRequestPermissionsResult(10, new String[]{"a"}, new int[]{-1});
        // The message bar is the parent of the found text, and its second child is the action.
        // Clicking the action must open the app details settings again.
        View bar = (View) findText(tracker.getWindow().getDecorView(), "Location permission is needed").getParent();
        ((ViewGroup) bar).getChildAt(1).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(tracker).getNextStartedActivity().getAction());
    }
}
