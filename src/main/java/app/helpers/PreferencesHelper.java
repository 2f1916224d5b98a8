package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences; prefs and sharedPreferences are the same store, and editor writes to it.
 */
public class PreferencesHelper {
    public final SharedPreferences prefs;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PreferencesHelper(Context context) {
        prefs = sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
