/*
 * Opens the preferences file named after the package plus "_preferences", through the application
 * context. It keeps one editor, whose changes take effect only once commit or apply is called on
 * it.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences; editor writes to them.
 */
public class PreferencesHelper {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public PreferencesHelper(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
