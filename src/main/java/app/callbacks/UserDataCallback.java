/*
 * One success listener completes two flows. Kind 0 starts geofence monitoring and fills the shared
 * currentProfile from the signed-in user, the snapshot, the device build and the last location. It
 * then merges the profile into the user document and continues with MainActivityCallback kind 2.
 * Kind 1 maps the snapshot to a User and keeps its stored share code unless that code is missing
 * or more than a week old. It writes the code back and shows it in the authCode view.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.AuthCodeData;
import com.selvaren.famtrack.models.DeviceData;
import com.selvaren.famtrack.models.LocationData;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.MainActivity;
import com.selvaren.famtrack.ui.ProfileActivity;
import com.selvaren.famtrack.ui.ShareCodeActivity;

import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.SetOptions;
import app.helpers.GeoFenceManager;
import app.helpers.NotificationHelper;
import app.errors.ErrorReporter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;

import java.util.Date;

/**
 * Success callback with two modes, set by the constructor used. In kind 0 (MainActivity) the
 * result is a String token and data is the profile snapshot. In kind 1 (ShareCodeActivity) the
 * result is a DocumentSnapshot snapshot and data is the DocumentReference it is passed back to.
 */
public final class UserDataCallback implements OnSuccessListener {

    private final int kind;
    /**
     * Both constructors store into these Object fields, and onSuccess casts them according to
     * kind, so each kind always receives the types its constructor stored.
     */
    private final Object target;
    private final Object data;

    public UserDataCallback(MainActivity activity, DocumentSnapshot snapshot) {
        this.kind = 0;
        this.target = activity;
        this.data = snapshot;
    }

    public UserDataCallback(ShareCodeActivity activity, DocumentReference docRef) {
        this.kind = 1;
        this.target = activity;
        this.data = docRef;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                MainActivity activity =
                        (MainActivity) this.target;
                DocumentSnapshot snapshot =
                        (DocumentSnapshot) this.data;
                String token = (String) result;
                // Monitoring starts before the profile is filled, and it keeps running even if
                // filling the profile throws.
                new GeoFenceManager(activity).startMonitoring();
                try {
                    // A null profile, user, stored name or snapshot field causes a
                    // NullPointerException; every step after it is skipped, and the catch opens
                    // the profile screen.
                    User user = NotificationHelper.currentProfile;
                    user.setFirebaseInstanceId(token);
                    String displayName = NotificationHelper.currentUser.getDisplayName();
                    if (displayName == null
                            || displayName.isEmpty()) {
                        displayName = "FirstName LastName";
                    }
                    user = NotificationHelper.currentProfile;
                    // An empty stored first name is replaced by the display name's first word,
                    // split on runs of spaces; for "A  B C" that gives A, and the default
                    // "FirstName LastName" gives FirstName.
                    user.setFirstName(user.getFirstName().equals("")
                        ? displayName.split(" +")[0]
                        : snapshot.get("firstName",
                            String.class));
                    user = NotificationHelper.currentProfile;
                    String[] nameParts = displayName.split(" +");
                    // Only the second word is used as the last name, so "A B C" gives B, and a
                    // one-word display name gives an empty last name.
                    user.setLastName(user.getLastName().equals("")
                        ? (nameParts.length > 1 ? nameParts[1] : "")
                        : snapshot.get("lastName",
                            String.class));

                    if (NotificationHelper.currentUser.getPhotoUrl()
                            != null) {
                        user = NotificationHelper.currentProfile;
                        user.setPhotoUrl(
                            NotificationHelper.currentUser.getPhotoUrl()
                                    .toString());
                    }
                    user = NotificationHelper.currentProfile;
                    String message = snapshot.get(
                        "emergencyMessage", 
                        String.class);
                    // A missing or empty message is replaced by the default text; otherwise the
                    // same field is read again from the snapshot, which gives the same value.
                    message = message == null
                            || message.isEmpty()
                            ? "I am in Emergency. Please reach to me immediately."
                            : snapshot.get(
                                "emergencyMessage",
                                String.class);
                    user.setEmergencyMessage(message);
                    user = NotificationHelper.currentProfile;
                    user.setEmail(
                        NotificationHelper.currentUser.getEmail());
                    user = NotificationHelper.currentProfile;
                    user.setCurrentStatus("Signed In");
                    user = NotificationHelper.currentProfile;
                    DeviceData deviceData =
                        new DeviceData(
                            Build.VERSION.SDK_INT, 
                            Build.MODEL, 
                            Build.BRAND, 
                            Build.DEVICE, 
                            Build.DISPLAY, 
                            Build.ID);
                    user.setDeviceData(deviceData);
                    // Location data is set only when a location is known; the activity label comes
                    // from the lastActivity preference, with Stationary as the default.
                    if (activity.lastLocation != null) {
                        user = NotificationHelper.currentProfile;
                        user.setLocationData(
                            new LocationData(
                                new GeoPoint(
                                    activity.lastLocation.getLatitude(),
                                    activity.lastLocation.getLongitude()),
                                NotificationHelper.prefs.
                                    getString(
                                        "lastActivity",
                                        "Stationary")));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    String uid = NotificationHelper.currentUser.getUid();
                    String username = NotificationHelper.currentProfile.getFirstName();
                    Intent profileIntent = new Intent(activity, ProfileActivity.class);
                    profileIntent.putExtra("userId", uid);
                    profileIntent.putExtra("title", username);
                    activity.startActivity(profileIntent);
                }
                // The merge write runs after both the normal path and the catch, so fields set
                // before a failure are still saved; its success continues with
                // MainActivityCallback kind 2.
                activity.dataStore.userDocument()
                        .set(NotificationHelper.currentProfile,
                                SetOptions.merge()

                        ).addOnSuccessListener(new MainActivityCallback(activity, 2))

                        .addOnFailureListener(new ErrorReporter(activity));
                break;
            case 1:
                ShareCodeActivity shareCodeActivity =
                        (ShareCodeActivity) this.target;
                DocumentReference dataStore =
                        (DocumentReference) this.data;
                DocumentSnapshot snapshot1 =
                        (DocumentSnapshot) result;
                // Nothing is written or shown if the snapshot, or the User it maps to, is null.
                if (snapshot1 != null) {
                    User user1 = snapshot1
                            .toObject(User.class);
                    if (user1 != null) {
                        String authCode;
                        Timestamp timeNow;
                        if (user1.getAuthCodeData()
                                != null) {
                            authCode = user1.getAuthCodeData().getAuthCode();
                            timeNow  = user1.getAuthCodeData().getTimestamp();
                            // An auth record missing its code or time gets a new code and the
                            // current time, so the age check below measures about zero and keeps
                            // that code.
                            if (timeNow == null || authCode == null) {
                                authCode = ShareCodeActivity.generateCode(6);
                                timeNow  = Timestamp.now();
                            }
                            Date todayDate = Timestamp.now().toDate();
                            Date timeDate  = timeNow.toDate();
                            // one week in milliseconds
                            long weekTime  = 604800000L;
                            // Age is measured in milliseconds against 7 × 24 × 3600 × 1000 =
                            // 604800000, so a code made eight days ago is replaced and one made
                            // six days ago is kept.
                            if ((todayDate.getTime() - timeDate.getTime()) > weekTime) {
                                authCode = ShareCodeActivity.generateCode(6);
                            }
                        } else {
                            authCode = ShareCodeActivity.generateCode(6);
                        }
                        // Only the code is passed to the new AuthCodeData, so the old timestamp is
                        // not handed on by this call.
                        user1.setAuthCodeData(
                                new AuthCodeData(authCode));
                        // The merge write is not awaited; the code is shown right away whether or
                        // not it is saved.
                        dataStore.set(
                                user1, SetOptions.merge());
                        TextView authCodeView = shareCodeActivity.
                                findViewById(R.id.authCode);
                        authCodeView.setText(authCode);
                    }
                }
                break;
        }
    }
}
