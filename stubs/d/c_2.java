// Stand-in for androidx ActivityResultContracts.StartActivityForResult (Jetpack, obfuscated name).
package d;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public class c_2 extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public Intent createIntent(Context context, Intent input) { return input; }
    @Override
    public ActivityResult parseResult(int resultCode, Intent data) { return new ActivityResult(resultCode, data); }
}
