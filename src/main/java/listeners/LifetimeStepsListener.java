/*
 * Runs after a user document is fetched and stores the result as the shared current profile. When
 * pedometer data exists, it fills the step screen's lifetime steps, distance and calorie views
 * from the total step count.
 */
package listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.StepCounterActivity;

import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Keeps the fetched user as the current profile and shows its lifetime pedometer totals on the step screen,
 * worked out as for today's steps.
 */
public final class LifetimeStepsListener implements OnSuccessListener {
    private final StepCounterActivity activity;

    public LifetimeStepsListener(StepCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        User user = ((DocumentSnapshot) result).toObject(User.class);
        // Set before the null check, so a missing document leaves currentProfile null.
        NotificationHelper.currentProfile = user;
        if (user == null || user.getPedometerData() == null)
            return;
        long steps = user.getPedometerData().getTotalSteps();
        activity.lifetimeStepsView.setText(String.valueOf(steps));
        // Integer division truncates: 10000 steps show 5 miles and 8 kms, and 2499 steps show 1
        // mile and 1 km.
        activity.lifetimeMilesView.setText(activity.getString(R.string.miles, (steps / 2000) + " miles/" + (steps / 1250) + " kms"));
        // At 0.04 per step, 10000 steps give 400.0 calories.
        activity.lifetimeValueView.setText(activity.getString(R.string.calories, steps * 0.04));
    }
}
