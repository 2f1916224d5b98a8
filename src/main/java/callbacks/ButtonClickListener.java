/*
 * Handles taps on two screens, picked by which constructor made the listener. From the exit
 * screen, kind 0 starts the main screen and closes the exit screen, and kind 1 closes every
 * activity of the task. From the add-member screen the listener always has kind 2 and takes the
 * default branch. There the typed share code is searched for across all user documents, and the
 * first user whose code matches and is still fresh is added to the selected circle of the shared
 * current profile, which is then written back. Input problems go to the screen's error view, and
 * failed store calls go to ErrorReporter.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.selvaren.famtrack.models.AuthCodeData;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.AddMember;
import com.selvaren.famtrack.ui.ExitActivity;
import com.selvaren.famtrack.ui.MainActivity;

import java.util.HashMap;

import app.errors.ErrorReporter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.Timestamp;

/**
 * Exit screen: kind 0 (No) goes back to the main screen, kind 1 (Yes) closes the app. Add-member screen: adds
 * the user whose share code was typed to the chosen circle.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * A share code older than this (one week in milliseconds) is refused.
     */
    public static final long CODE_LIFETIME = 604800000L;
    /**
     * Any value other than 0 or 1 runs the share-code branch, which reads addMember.
     */
    private final int kind;
    /**
     * Exactly one of exit and addMember is set, depending on the constructor used.
     */
    private final ExitActivity exit;
    private final AddMember addMember;

    public ButtonClickListener(ExitActivity exit, int kind) {
        this.kind = kind;
        this.exit = exit;
        this.addMember = null;
    }

    public ButtonClickListener(AddMember addMember) {
        this.kind = 2;
        this.exit = null;
        this.addMember = addMember;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                exit.startActivity(new Intent(exit, MainActivity.class));
                exit.finish();
                break;
            case 1:
                exit.finishAffinity();
                break;
            default:
                // Trimming and upper-casing make " ab12 " compare as "AB12", so a stored code only
                // matches if it is upper case.
                String code = addMember.authCodeInput.getText().toString().trim().toUpperCase();
                if (code.isEmpty()) {
                    showError("Please enter the share code");
                    return;
                }
                // The whole users collection is read and searched on the device; both listeners
                // run on the main thread so they may touch views.
                FirebaseFirestore.getInstance().collection("users").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
                    for (DocumentSnapshot document : ((QuerySnapshot) result).getDocuments()) {
                        User user = document.toObject(User.class);
                        AuthCodeData authCode = user == null ? null : user.getAuthCodeData();
                        // Age is now minus the code's timestamp in milliseconds. A code made 6
                        // days ago is 518400000 old and accepted, one made 8 days ago is 691200000
                        // and refused, and a missing timestamp is refused too. The first passing
                        // document wins, and the return skips the error below.
                        if (authCode != null && code.equals(authCode.getAuthCode()) && authCode.getTimestamp() != null
                                && Timestamp.now().toDate().getTime() - authCode.getTimestamp().toDate().getTime() <= CODE_LIFETIME) {
                            addToCircle(document);
                            return;
                        }
                    }
                    showError("Invalid or expired share code");
                }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorReporter(addMember));
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void addToCircle(DocumentSnapshot member) {
        // currentProfile must already be loaded with a circle map; the circle is looked up by
        // addMember.selectedCircle.
        User profile = NotificationHelper.currentProfile;
        HashMap<String, Object> circle = (HashMap<String, Object>) profile.getCircleData().get(addMember.selectedCircle);
        // A circle with no entry yet is created by its first member.
        if (circle == null)
            circle = new HashMap<>();
        // Members are keyed by document id, so adding the same user again only replaces the
        // reference.
        circle.put(member.getId(), member.getReference());
        profile.getCircleData().put(addMember.selectedCircle, circle);
        // The whole profile replaces the signed-in user's document, and the screen closes only
        // after the write succeeds.
        NotificationHelper.firebaseConfig.userDocument().set(profile)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, written -> addMember.finish())
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorReporter(addMember));
    }

    /**
     * Nothing here hides the error view again once it is shown.
     */
    private void showError(String message) {
        addMember.errorView.setText(message);
        addMember.errorView.setVisibility(View.VISIBLE);
    }
}
