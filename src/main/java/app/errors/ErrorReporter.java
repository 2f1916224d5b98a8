/*
 * Logs the failure, works out a Context from the target and toasts the exception message there.
 */
package app.errors;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selvaren.famtrack.ui.FamilyTracker;
import com.selvaren.famtrack.ui.GeoFencingActivity;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shows a failed call's error to the user on what it is given: a view, a context, or a dialog's owner.
 */
public final class ErrorReporter implements OnFailureListener {
    private final Object target;

    public ErrorReporter(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ERROR_REPORTER", "Call failed", e);
        // A view gives its own context, and the two listener types give their owning screen. Any
        // other target must itself be a Context, or the cast throws ClassCastException.
        Context context = target instanceof View ? ((View) target).getContext()
                : target instanceof GeoFencingActivity.PlaceDialogListener ? ((GeoFencingActivity.PlaceDialogListener) target).activity
                : target instanceof FamilyTracker.NavigationItemListener ? ((FamilyTracker.NavigationItemListener) target).tracker
                : (Context) target;
        // A null exception message shows as "Error: null".
        Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
