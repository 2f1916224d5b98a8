// Stand-in for androidx ActivityResultContracts (Jetpack).
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;

public class ActivityResultContracts {
    public static class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
        @Override
        public Intent createIntent(Context context, Intent input) { return input; }
        @Override
        public ActivityResult parseResult(int resultCode, Intent data) { return new ActivityResult(resultCode, data); }
    }
}
