/*
 * Shared success listener that only logs that the step data was saved; PedometerSyncCallback uses
 * it.
 */
package app.callbacks;

import android.util.Log;
import com.google.android.gms.tasks.OnSuccessListener;

public final class StepsUpdatedCallback implements OnSuccessListener {
    public static final StepsUpdatedCallback INSTANCE = new StepsUpdatedCallback();

    @Override
    public final void onSuccess(Object obj) {
        Log.d("STEP_COUNTER", "Steps updated");
    }
}
