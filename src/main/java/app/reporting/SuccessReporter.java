package app.reporting;

import android.widget.Toast;

import com.selvaren.famtrack.ui.GeoFencingActivity;

import app.tasks.SuccessListener;

/**
 * Confirms to the user that the place was saved.
 */
public final class SuccessReporter implements SuccessListener {
    private final GeoFencingActivity.PlaceDialogListener owner;

    public SuccessReporter(GeoFencingActivity.PlaceDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Toast.makeText(owner.activity, "Place saved", Toast.LENGTH_SHORT).show();
    }
}
