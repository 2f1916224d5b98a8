/*
 * Sets up the state the Robolectric tests rely on: a signed-in account with a profile document
 * under users/<uid>, granted location and activity permissions, and a geocoder with a fixed
 * answer. The document helpers write and read users/<uid> directly. A test can therefore change a
 * member's profile, call idle so listeners react, and then check views found by text search.
 */
package com.selvaren.famtrack;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.selvaren.famtrack.models.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Shared steps of the job tests: a signed-in account with a profile in the stand-in store, idling the main
 * looper, and finding text on a screen.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * The device's geocoder: every fix is at "1 Main Street", but (0, 0), out at sea, has no address.
     */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // max is ignored: at most one Address is returned, in an immutable list built in the
            // default locale.
            if (latitude == 0 && longitude == 0)
                return List.of();
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "1 Main Street");
            return List.of(address);
        }
    }

    public static void idle() {
        // Runs every task already queued on the main looper, so callback work posted by the code
        // under test has finished before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in a fresh account through the sign-in stand-in and stores its profile.
     */
    public static FirebaseUser signIn(String firstName, User profile) {
        // The email is made from a random UUID, so each call creates a distinct account; the
        // display name is the first name plus "Test".
        FirebaseUser user = FirebaseAuth.getInstance().signIn(firstName + " Test", UUID.randomUUID() + "@example.org");
        // The profile passed in is changed in place: it gains both names before it is stored. A
        // null profile leaves the account with no document.
        if (profile != null) {
            profile.setFirstName(firstName);
            profile.setLastName("Test");
            store(user.getUid(), profile);
        }
        return user;
    }

    public static void store(String uid, Object document) {
        FirebaseFirestore.getInstance().document("users/" + uid).set(document);
    }

    public static User profile(String uid) {
        // getResult is read without waiting, so this relies on get() being complete when it
        // returns.
        return ((DocumentSnapshot) FirebaseFirestore.getInstance().document("users/" + uid).get().getResult()).toObject(User.class);
    }

    public static void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
    }

    /**
     * The first shown view under root whose text contains the given text, or null.
     */
    public static TextView findText(View root, String text) {
        // isShown also needs every ancestor to be visible, and contains matches any substring. A
        // matching TextView that is not shown is skipped, and the search goes on to its siblings.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown())
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
