/*
 * Runs one of two setup actions when the h4.c_2 callback a fires, chosen by the constructor used.
 * For FamilyTracker it stores a new ShareCodeSender in adLoader for later use. For
 * ShareCodeActivity it builds a sender, waits, and starts it.
 */
package app.callbacks;

import android.os.SystemClock;

import com.selvaren.famtrack.ui.FamilyTracker;
import com.selvaren.famtrack.ui.ShareCodeActivity;

import java.util.Objects;

import adservice.ShareCodeSender;

public final class DeferredInitTask implements h4.c_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void a(h4.b_2 status) {
        switch (this.kind) {
            case 0:
                FamilyTracker familyTracker = (FamilyTracker) this.target;
                familyTracker.adLoader = new ShareCodeSender(familyTracker);
                return;
            default:
                ShareCodeActivity shareCodeActivity = (ShareCodeActivity) this.target;
                Objects.requireNonNull(shareCodeActivity);
                ShareCodeSender shareCodeSender = new ShareCodeSender(shareCodeActivity);
                // This blocks the thread that calls a for three seconds before start is called.
                SystemClock.sleep(3000L);
                shareCodeSender.start();
                return;
        }
    }

    public DeferredInitTask(FamilyTracker familyTracker) {
        this.kind = 0;
        this.target = familyTracker;
    }

    public DeferredInitTask(ShareCodeActivity shareCodeActivity) {
        this.kind = 1;
        this.target = shareCodeActivity;
    }
}
