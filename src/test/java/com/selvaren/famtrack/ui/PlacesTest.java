/*
 * Drives the places screen and the geofence alert under Robolectric, with geocoding answered by
 * the TestSupport.FixedGeocoder shadow. Each test signs a user in through signInWithPlace, which
 * may also seed one place document in Firestore. It then builds GeoFencingActivity through open()
 * or starts TrackingService, and calls idle() after each step before asserting. The tests check
 * the rows built from saved places and the add-place dialog that turns one simulated fix into an
 * editable address and a stored document. They also check that GPS requests are gone after the
 * first fix, and that a fired geofence exit ends as a notification naming the place.
 */
package com.selvaren.famtrack.ui;

import static com.selvaren.famtrack.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.auth.FirebaseUser;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.TestSupport;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.services.GeoFencingTransitionsService;
import com.selvaren.famtrack.services.TrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.helpers.NotificationHelper;
import com.google.firebase.firestore.GeoPoint;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.FixedGeocoder.class)
public class PlacesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Signs in a user called name with an empty User profile; a non-null type also writes
     * users/<uid>/places/<type> with name "<name> Test", address "2 Park Road" and location (12.5,
     * 77.5), so ("Pia", "Home") seeds a Home place named "Pia Test".
     */
    private FirebaseUser signInWithPlace(String name, String type) {
        FirebaseUser user = TestSupport.signIn(name, new User());
        new NotificationHelper(app);
        if (type != null)
            com.google.firebase.firestore.FirebaseFirestore.getInstance().document("users/" + user.getUid() + "/places/" + type)
                    .set(Map.of("name", name + " Test", "address", "2 Park Road", "location", new GeoPoint(12.5, 77.5)));
        return user;
    }

    private GeoFencingActivity open() {
        // setup() takes the activity through create, start and resume, and the single idle() lets
        // work queued during that run before the caller asserts.
        GeoFencingActivity activity = Robolectric.buildActivity(GeoFencingActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Renders row i with no recycled view and joins text1 and text2 as "text1: text2", so the
     * seeded Home place reads "Home: 2 Park Road".
     */
    private static String row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + ": "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void placesListShowsSavedPlacesAndDropsProgressRow() {
        signInWithPlace("Pia", "Home");
        GeoFencingActivity activity = open();
        assertEquals(1, activity.placesList.getAdapter().getCount());
        assertEquals("Home: 2 Park Road", row(activity.placesList, 0));
        // After loading, rootContainer must be both empty and GONE, which is the dropped progress
        // row the test name refers to.
        assertEquals(0, activity.rootContainer.getChildCount());
        assertEquals(View.GONE, activity.rootContainer.getVisibility());
        assertEquals("Pia Test", activity.pendingAddress);

        // The second user seeds no place, so the newly opened activity must show no rows and still
        // keep the container hidden.
        signInWithPlace("Ned", null);
        activity = open();
        assertEquals(0, activity.placesList.getAdapter().getCount());
        assertEquals(View.GONE, activity.rootContainer.getVisibility());
    }

    @Test
    public void addPlaceStoresTheFixUnderTheChosenType() {
        FirebaseUser user = signInWithPlace("Ada", null);
        TestSupport.grantLocation();
        GeoFencingActivity activity = open();
        activity.addPlacesButton.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.myPlaces)).setSelection(1);
        dialog.findViewById(R.id.part1).performClick();
        // The fix is simulated only after part1 is clicked, so it is the update the dialog's
        // locating receives.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        idle();
        TextView address = dialog.findViewById(R.id.address);
        // The text comes from the FixedGeocoder shadow for the fix at (12.97, 77.59).
        assertEquals("1 Main Street", address.getText().toString());
        // An empty GPS request list means locating stopped after this one update.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // The user's edit replaces the geocoded text, and the assertions below show that the edit
        // is what gets stored.
        address.setText("1 Main Street, Flat 2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // getResult() is read straight away, after idle(), so the write made by the positive
        // button has to be finished by then.
        Map<String, Object> stored = com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .document("users/" + user.getUid() + "/places/Work").get().getResult().getData();
        assertEquals("Ada Test", stored.get("name"));
        assertEquals("1 Main Street, Flat 2", stored.get("address"));
        // Only the latitude of the stored GeoPoint is checked, to within 1e-9.
        assertEquals(12.97, ((GeoPoint) stored.get("location")).getLatitude(), 1e-9);
        assertEquals("Place saved", ShadowToast.getTextOfLatestToast());
        // The list refreshes with the new place, and the Work row is the first row.
        assertEquals("Work: 1 Main Street, Flat 2", row(activity.placesList, 0));
    }

    @Test
    public void locatingStopsAtTheFirstFixThoughItHasNoAddress() {
        signInWithPlace("Lu", null);
        TestSupport.grantLocation();
        open().addPlacesButton.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.part1).performClick();
        dialog.cancel();
        // the fix, at (0, 0) out at sea, has no address
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        idle();
        // Passes only when no GPS request is left, even though this fix gave no address and the
        // dialog was cancelled before it arrived.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void geofenceAlertNamesTransitionAndPlace() {
        signInWithPlace("Gus", "School");
        TestSupport.grantLocation();
        // The service is built with an activity extra of "WALKING" and started once with flags 0
        // and startId 1; the assertion below expects one geofence per saved place, with the place
        // type as its request id.
        Robolectric.buildService(TrackingService.class, new Intent().putExtra("activity", "WALKING"))
                .create().startCommand(0, 1);
        idle();
        // Static accessors on GeofencingClient return the last request and PendingIntent that were
        // registered.
        Geofence fence = GeofencingClient.getLastRequest().getGeofences().get(0);
        assertEquals("School", fence.getRequestId());

        // Packs an exit event for that fence into a plain Intent, which goes out as fill-in data
        // when the PendingIntent is sent.
        Intent fired = new GeofencingEvent(Geofence.GEOFENCE_TRANSITION_EXIT, List.of(fence)).putInto(new Intent());
        // Clearing the record here means the next started service must be the one caused by
        // sending the PendingIntent.
        shadowOf(app).clearStartedServices();
        try {
            // Sending can throw a checked exception, so any failure is rethrown as an
            // AssertionError that fails the test.
            GeofencingClient.getLastPendingIntent().send(app, 0, fired);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(GeoFencingTransitionsService.class.getName(), work.getComponent().getClassName());
        // Exactly one service start may follow the send.
        assertNull(shadowOf(app).getNextStartedService());
        // Robolectric records started services without running them, so the captured intent is run
        // through the transitions service by hand.
        Robolectric.buildService(GeoFencingTransitionsService.class, work).create().startCommand(0, 1);
        Notification alert = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(helpers.GeoFencingHelper.NOTIFICATION_ID);
        // The text is the word for an exit transition, "Left", followed by the fence's request id
        // "School".
        assertEquals("Left School", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
