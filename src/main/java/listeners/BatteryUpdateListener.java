package listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.selvaren.famtrack.models.BatteryData;
import com.selvaren.famtrack.models.User;

import app.callbacks.ErrorPrinter;
import app.helpers.NotificationHelper;

/**
 * Puts the battery level and charging state into the fetched profile and writes it back.
 */
public final class BatteryUpdateListener implements p6.f_2 {
    private final int level;
    private final boolean charging;

    public BatteryUpdateListener(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }

    @Override
    public void a(Object result) {
        User user = ((DocumentSnapshot) result).toObject(User.class);
        if (user == null)
            return;
        user.setBatteryData(new BatteryData(level, charging));
        NotificationHelper.firebaseConfig.a().i(user, SetOptions.merge()).f(ErrorPrinter.DEFAULT_INSTANCE);
    }
}
