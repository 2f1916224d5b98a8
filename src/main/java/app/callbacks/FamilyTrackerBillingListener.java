package app.callbacks;

import com.selvaren.famtrack.ui.FamilyTracker;

/**
 * Keeps only the tracker. The int argument is ignored.
 */
public final class FamilyTrackerBillingListener implements e6.b_2.e_2, e6.b_2.d_2, e6.b_2.b_3, e6.b_2.c_2 {
    public final FamilyTracker tracker;

    public FamilyTrackerBillingListener(FamilyTracker familyTracker, int i) {
        this.tracker = familyTracker;
    }
}
