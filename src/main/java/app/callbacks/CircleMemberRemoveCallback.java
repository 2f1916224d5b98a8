/*
 * Removes one member from one circle in the user's profile and saves the change. The snapshot
 * given to onSuccess becomes the shared NotificationHelper.currentProfile. The member key is
 * dropped from that circle's map, and the whole profile is written back to the user document. On
 * success, MemberDeleteCallback shows a message and refreshes; on failure, ErrorReporter takes
 * over.
 */
package app.callbacks;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.ProfileActivity;

import java.util.HashMap;
import java.util.Objects;

import app.errors.ErrorReporter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CircleMemberRemoveCallback implements OnSuccessListener {
    public final ProfileActivity profile;

    public final String circleKey;

    public final String memberKey;

    public final View view;

    public final String memberName;

    public CircleMemberRemoveCallback(ProfileActivity profile, String circleKey, String memberKey, View view, String memberName) {
        this.profile = profile;
        this.circleKey = circleKey;
        this.memberKey = memberKey;
        this.view = view;
        this.memberName = memberName;
    }

    @Override
    public final void onSuccess(Object obj) {
        DocumentSnapshot snapshot = (DocumentSnapshot) obj;
        Objects.requireNonNull(this.profile);
        NotificationHelper.currentProfile = (User) snapshot.toObject(User.class);
        if (NotificationHelper.currentProfile != null) {
            HashMap<String, Object> circleData = NotificationHelper.currentProfile.getCircleData();
            // If the circle key has no map, processing stops here: nothing is written and no
            // message appears. If the member key is absent, remove changes nothing, but the
            // profile is still written and the success message still shows.
            HashMap hashMap = (HashMap) NotificationHelper.currentProfile.getCircleData().get(this.circleKey);
            if (hashMap != null) {
                hashMap.remove(this.memberKey);
                circleData.put(this.circleKey, hashMap);
                NotificationHelper.currentProfile.setCircleData(circleData);
                // set is called without merge options, so the whole profile object is written to
                // the user document. The circle key is passed as the circle name, so the message
                // reads like "Ann deleted from family".
                NotificationHelper.firebaseConfig.userDocument().set(NotificationHelper.currentProfile).addOnSuccessListener(new MemberDeleteCallback(this.profile, this.view, this.memberName, this.circleKey)).addOnFailureListener(new ErrorReporter(this.view));
            }
        }
    }
}
