package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.selvaren.famtrack.ui.FamilyTracker;

/**
 * Keeps only the tracker. The int argument is ignored.
 */
public final class FamilyTrackerBillingListener implements e6.b_2.e_2, e6.b_2.d_2, e6.b_2.b_3, e6.b_2.c_2 {
    public final FamilyTracker tracker;

    public FamilyTrackerBillingListener(FamilyTracker familyTracker, int i) {
        this.tracker = familyTracker;
    }

    /**
     * A camera moved by the user's hand shows the recenter button.
     */
    @Override
    public void e(int reason) {
        if (reason == e6.b_2.REASON_GESTURE)
            this.tracker.recenterButton.setVisibility(View.VISIBLE);
    }

    /**
     * The info window ("Click Me to get Direction") opens directions to the member's position.
     */
    @Override
    public void d(g6.c_2 marker) {
        LatLng position = marker.a();
        this.tracker.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + position.latitude + "," + position.longitude)));
    }

    /**
     * A marker click keeps the map's own behaviour (its info window).
     */
    @Override
    public boolean b(g6.c_2 marker) {
        return false;
    }

    @Override
    public void c(LatLng point) {
    }
}
