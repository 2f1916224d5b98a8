/*
 * Dialog button handler for GeoFencingActivity's place dialog. Kind 0 builds a place from the
 * activity's pending name, the typed address and the device's last location, and stores it in the
 * user's places collection under the selected place id. It then reloads the places. Any other kind
 * only reloads the places.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.GeoFencingActivity;

import com.google.firebase.firestore.GeoPoint;
import app.helpers.NotificationHelper;
import app.errors.ErrorReporter;
import app.reporting.SuccessReporter;

import java.util.HashMap;
import java.util.Map;

public final class GeoFencingClickListener implements DialogInterface.OnClickListener {

    private final int kind;
    private final GeoFencingActivity.PlaceDialogListener owner;

    public GeoFencingClickListener(GeoFencingActivity.PlaceDialogListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                EditText editText = this.owner.activity.addPlaceView.findViewById(R.id.address);
                // The point comes from lastLocation, not from the typed address, and lastLocation
                // must be non-null here.
                GeoPoint point = new GeoPoint(this.owner.activity.lastLocation.getLatitude(), this.owner.activity.lastLocation.getLongitude());

                Map<String, Object> map = new HashMap<>();
                map.put("name", this.owner.activity.pendingAddress);
                map.put("address", editText.getText().toString());
                map.put("location", point);

                // The write replaces any document with the same id and finishes asynchronously;
                // its success and failure reporters both receive the dialog owner.
                NotificationHelper.firebaseConfig.userDocument().collection("places/")
                        .document(this.owner.activity.selectedPlace)
                        .set(map)
                        .addOnSuccessListener(new SuccessReporter(this.owner))
                        .addOnFailureListener(new ErrorReporter(this.owner));

                // loadPlaces is called as soon as the write is started, not from its success
                // listener.
                this.owner.activity.loadPlaces();
                break;
            default:
                this.owner.activity.loadPlaces();
                break;
        }
    }
}
