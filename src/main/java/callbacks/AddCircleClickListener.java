/*
 * Adds a circle to the shared profile, writes the whole profile back and saves the name as
 * selectedCircle in the preferences. It then refreshes the screen that asked, which must be a
 * FamilyTracker or an AddMember.
 */
package callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.AddMember;
import com.selvaren.famtrack.ui.FamilyTracker;

import java.util.HashMap;

import app.errors.ErrorReporter;
import app.helpers.NotificationHelper;

/**
 * The add-circle dialog's Add: an empty circle with the typed name joins the profile, which is written, and
 * becomes the selected circle of the screen that asked.
 */
public final class AddCircleClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final EditText input;

    public AddCircleClickListener(Activity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString().trim();
        // An empty or whitespace-only name changes nothing.
        if (name.isEmpty())
            return;
        // put replaces any circle already under this name with an empty map, dropping its members.
        NotificationHelper.currentProfile.getCircleData().put(name, new HashMap<String, Object>());
        // The write is not awaited: the screen updates straight away and only a failure is
        // reported.
        NotificationHelper.firebaseConfig.userDocument().set(NotificationHelper.currentProfile).addOnFailureListener(new ErrorReporter(activity));
        NotificationHelper.prefs.edit().putString("selectedCircle", name).apply();
        if (activity instanceof FamilyTracker) {
            FamilyTracker tracker = (FamilyTracker) activity;
            // Refreshed before the lookup so that getPosition can find the new name.
            tracker.refreshCircleSpinner();
            int position = tracker.circleAdapter.getPosition(name);
            tracker.circleSpinner.setSelection(position);
            // Android reports no change when the name lands where "add new circle" was, so the
            // circle is chosen here; the report that may follow finds it chosen already.
            tracker.circleSpinner.getOnItemSelectedListener().onItemSelected(tracker.circleSpinner, null, position, position);
        } else {
            // Any activity that is not a FamilyTracker is cast to AddMember, so another caller
            // would throw ClassCastException.
            AddMember addMember = (AddMember) activity;
            // Set before loadCircles runs; the spinner is then moved to the new name's position.
            addMember.selectedCircle = name;
            addMember.loadCircles();
            ((Spinner) addMember.findViewById(R.id.myCircles)).setSelection(addMember.circleAdapter.getPosition(name));
        }
    }
}
