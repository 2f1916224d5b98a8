/*
 * Runs after the signed-in user's document is fetched. The position given at construction, reduced
 * to latitude and longitude, and the activity name go into the user object, which is merged back.
 * A missing document writes nothing, and write failures are only printed.
 */
package listeners;

import android.app.Service;
import android.location.Location;

import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.models.LocationData;
import com.selvaren.famtrack.models.User;

import app.callbacks.ErrorPrinter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.SetOptions;

/**
 * Puts the new position and activity into the fetched profile and writes it back.
 */
public final class LocationUpdateListener implements OnSuccessListener {
    private final Service service;
    private final Location location;
    private final String activity;

    public LocationUpdateListener(Service service, Location location, String activity) {
        this.service = service;
        this.location = location;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        User user = ((DocumentSnapshot) result).toObject(User.class);
        if (user == null)
            return;
        // Only latitude and longitude are kept; accuracy, altitude and time from the Location are
        // dropped.
        user.setLocationData(new LocationData(new GeoPoint(location.getLatitude(), location.getLongitude()), activity));
        // Merge writes every field of the user object while keeping stored fields the object
        // lacks.
        NotificationHelper.firebaseConfig.userDocument().set(user, SetOptions.merge()).addOnFailureListener(ErrorPrinter.DEFAULT_INSTANCE);
    }
}
