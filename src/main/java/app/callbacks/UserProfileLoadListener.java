/*
 * Reacts to Firestore snapshot events for FamilyTracker, chosen by mode. Mode 0 handles the user's
 * own document. It stores the first name in the static selectedName and redraws the user's marker
 * unless hidden is set. It then fills the drawer header with a cached picture and the full name.
 * Every other mode only redraws the marker for a non-null snapshot. Only the snapshot is read.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.FamilyTracker;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserProfileLoadListener implements EventListener<DocumentSnapshot> {
    public final int mode;
    public final FamilyTracker tracker;

    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException exception) {
        switch (this.mode) {
            case 0:
                FamilyTracker familyTracker = this.tracker;
                DocumentSnapshot snapshot = obj;
                String previousName = FamilyTracker.selectedName;
                familyTracker.getClass();
                if (snapshot != null) {
                    // selectedName is static, so every FamilyTracker code path that reads it sees
                    // this first name.
                    FamilyTracker.selectedName = (String) snapshot.get("firstName", String.class);
                    String lastName = (String) snapshot.get("lastName", String.class);
                    // When hidden is set, the user's own marker is not redrawn, but the drawer is
                    // still updated.
                    if (!FamilyTracker.hidden) {
                        familyTracker.updateMemberMarker(snapshot);
                    }
                    familyTracker.profileImage = (CircleImageView) familyTracker.findViewById(R.id.drawerCircleImage);
                    // The drawer views are looked up again on each event. If the header image is
                    // not in the layout, the name text is not set either.
                    if (familyTracker.profileImage != null) {
                        familyTracker.titleText = (MaterialTextView) familyTracker.findViewById(R.id.drawerTextBox);
                        // Cached pictures are keyed by first name. With no cached picture, the
                        // default ic_user_dp drawable is shown.
                        Bitmap bitmap = familyTracker.dataHolder.getImage(FamilyTracker.selectedName);
                        if (bitmap != null) {
                            familyTracker.profileImage.setImageBitmap(bitmap);
                        } else {
                            familyTracker.profileImage.setImageResource(R.drawable.ic_user_dp);
                        }
                        // Example: "Ann" and "Lee" give "Ann Lee". A missing name shows as null,
                        // as in "Ann null".
                        familyTracker.titleText.setText(FamilyTracker.selectedName + " " + lastName);
                        return;
                    }
                    return;
                }
                return;
            default:
                FamilyTracker familyTracker2 = this.tracker;
                DocumentSnapshot snapshot2 = obj;
                String previousName2 = FamilyTracker.selectedName;
                familyTracker2.getClass();
                if (snapshot2 != null) {
                    familyTracker2.updateMemberMarker(snapshot2);
                    return;
                }
                return;
        }
    }

    public UserProfileLoadListener(FamilyTracker familyTracker, int i) {
        this.mode = i;
        this.tracker = familyTracker;
    }
}
