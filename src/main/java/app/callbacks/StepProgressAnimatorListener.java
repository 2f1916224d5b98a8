/*
 * Moves the step progress bar along with a running animation.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.selvaren.famtrack.ui.StepCounterActivity;

public class StepProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final StepCounterActivity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is parsed from its string form. This needs integer values, as from
        // ValueAnimator.ofInt; a float value such as "12.5" throws NumberFormatException.
        this.activity.progressBar.setProgress(Integer.parseInt(valueAnimator.getAnimatedValue().toString()));
    }

    public StepProgressAnimatorListener(StepCounterActivity stepCounterActivity) {
        this.activity = stepCounterActivity;
    }
}
