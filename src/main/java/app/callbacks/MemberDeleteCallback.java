/*
 * Final step after a member is removed from a circle. It shows a long Snackbar naming the member
 * and the circle, then asks ProfileActivity to reload its member list.
 */
package app.callbacks;

import android.view.View;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.material.snackbar.Snackbar;
import com.selvaren.famtrack.ui.ProfileActivity;

import java.util.Objects;

public final class MemberDeleteCallback implements OnSuccessListener {
    public final ProfileActivity profile;

    public final View view;

    public final String memberName;

    public final String circleName;

    public MemberDeleteCallback(ProfileActivity profile, View view, String memberName, String circleName) {
        this.profile = profile;
        this.view = view;
        this.memberName = memberName;
        this.circleName = circleName;
    }

    @Override
    public final void onSuccess(Object obj) {
        Objects.requireNonNull(this.profile);
        Snackbar.make(this.view, this.memberName + " deleted from " + this.circleName, Snackbar.LENGTH_LONG).show();
        // The list is reloaded only after the profile write has succeeded.
        this.profile.refreshMembers();
    }
}
