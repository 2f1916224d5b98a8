/*
 * Signs the user out in two chained steps that share this class, chosen by mode. Mode 0 reads the
 * user document, sets currentStatus to "Signed Out", and merges it back. Only when that write
 * succeeds does a mode 1 instance sign out of the sign-in providers and close FamilyTracker. If
 * the write fails, ErrorReporter is called and the user stays signed in.
 */
package app.callbacks;

import android.util.Log;

import com.facebook.login.LoginManager;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.selvaren.famtrack.ui.FamilyTracker;

import java.util.Map;
import java.util.Objects;

import app.errors.ErrorReporter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SignOutCallback implements OnSuccessListener {
    public final int mode;
    public final FamilyTracker.NavigationItemListener owner;

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                FamilyTracker.NavigationItemListener listener = this.owner;
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                Objects.requireNonNull(listener);
                // A null snapshot or empty data stops the chain, so no sign-out happens.
                if (snapshot != null) {
                    Map<String, Object> data = snapshot.getData();
                    if (data != null) {
                        data.put("currentStatus", "Signed Out");
                        NotificationHelper.firebaseConfig.userDocument().set(data, SetOptions.merge()).addOnSuccessListener(new SignOutCallback(listener, 1)).addOnFailureListener(new ErrorReporter(listener));
                    }
                    return;
                }
                return;
            default:
                FamilyTracker.NavigationItemListener listener2 = this.owner;
                Objects.requireNonNull(listener2);
                // Firebase sign-out runs first. The provider calls follow, and then a log line.
                // The tracker activity is finished last.
                FirebaseAuth.getInstance().signOut();
                LoginManager.a().d();
                AuthUI.a().d(listener2.tracker.getApplicationContext());
                Log.i("FAMILY_MAP", "Signed out...");
                listener2.tracker.finish();
                return;
        }
    }

    public SignOutCallback(FamilyTracker.NavigationItemListener listener, int i) {
        this.mode = i;
        this.owner = listener;
    }
}
