/*
 * Handles member and profile document loads for FamilyTracker, chosen by mode. Mode 0 stores the
 * user profile and then subscribes to and loads the selected circle. Mode 1 draws a member's
 * marker directly, and every other mode does the same only for a non-null snapshot.
 * CircleRefreshCallback uses mode 2.
 */
package app.callbacks;

import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.FamilyTracker;

import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FamilyDataLoadCallback implements OnSuccessListener {
    public final int mode;
    public final FamilyTracker tracker;

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                FamilyTracker familyTracker = this.tracker;
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                String previousName = FamilyTracker.selectedName;
                familyTracker.getClass();
                NotificationHelper.currentProfile = (User) snapshot.toObject(User.class);
                // The profile is stored before these calls. The circle is subscribed to before its
                // members are loaded.
                familyTracker.listenToCircle(familyTracker.selectedCircle);
                familyTracker.loadCircleMembers(familyTracker.selectedCircle);
                return;
            case 1:
                FamilyTracker familyTracker2 = this.tracker;
                DocumentSnapshot snapshot2 = (DocumentSnapshot) obj;
                String previousName2 = FamilyTracker.selectedName;
                familyTracker2.updateMemberMarker(snapshot2);
                return;
            default:
                FamilyTracker familyTracker3 = this.tracker;
                DocumentSnapshot snapshot3 = (DocumentSnapshot) obj;
                String previousName3 = FamilyTracker.selectedName;
                familyTracker3.getClass();
                // A null snapshot is skipped, so the marker is left unchanged instead of being
                // drawn from nothing.
                if (snapshot3 != null) {
                    familyTracker3.updateMemberMarker(snapshot3);
                    return;
                }
                return;
        }
    }

    public FamilyDataLoadCallback(FamilyTracker familyTracker, int i) {
        this.mode = i;
        this.tracker = familyTracker;
    }
}
