// Stand-in for androidx ComponentActivity (Jetpack): back dispatcher and activity-result launchers.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.*;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.HashMap;
import java.util.function.BiConsumer;

public class ComponentActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> ComponentActivity.super.onBackPressed());
    public OnBackPressedDispatcher getOnBackPressedDispatcher() { return onBackPressedDispatcher; }
    private final HashMap<Integer, BiConsumer<Integer, Intent>> results = new HashMap<>();
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int code = 0x7A00 + results.size();
        results.put(code, (rc, data) -> callback.onActivityResult(contract.parseResult(rc, data)));
        // Options are ignored, unlike androidx.
        return (input, options) -> startActivityForResult(contract.createIntent(this, input), code);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> r = results.get(requestCode);
        if (r != null) r.accept(resultCode, data);
        // Super runs even for a handled code, unlike androidx.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
