/*
 * Ignores the result and toasts through the dialog listener's activity, so it must be attached to
 * a listener whose activity can still show a toast.
 */
package app.reporting;

import android.widget.Toast;

import com.selvaren.famtrack.ui.GeoFencingActivity;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Confirms to the user that the place was saved.
 */
public final class SuccessReporter implements OnSuccessListener {
    private final GeoFencingActivity.PlaceDialogListener owner;

    public SuccessReporter(GeoFencingActivity.PlaceDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Toast.makeText(owner.activity, "Place saved", Toast.LENGTH_SHORT).show();
    }
}
