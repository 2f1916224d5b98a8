package app.callbacks;

import android.util.Log;

/**
 * Stateless shared success callback. It only logs that the step write finished.
 */
public final class StepsUpdatedCallback implements p6.f_2 {
    public static final StepsUpdatedCallback INSTANCE = new StepsUpdatedCallback();

    @Override
    public final void a(Object obj) {
        Log.d("STEP_COUNTER", "Steps updated");
    }
}
