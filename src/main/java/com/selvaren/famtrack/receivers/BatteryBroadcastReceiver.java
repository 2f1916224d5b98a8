/*
 * Caches the battery level from each battery broadcast in shared preferences and, when it differs
 * from the cached value and a user is signed in, fetches the user's document.
 * BatteryUpdateListener then gets the level and charging state on the main thread, while
 * ErrorPrinter handles fetch failures.
 */
package com.selvaren.famtrack.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.callbacks.ErrorPrinter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.Task;

import listeners.BatteryUpdateListener;


import com.google.android.gms.tasks.TaskExecutors;

public class BatteryBroadcastReceiver extends BroadcastReceiver{
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which equals the preference's missing-value default, so no
        // update is pushed until a real level arrives.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,-1);
        try {
            // Only push an update when the stored level actually changed
            if (NotificationHelper.prefs.getInt("batteryLevel", -1) != (level)) {
                // The level is stored before the fetch, so later broadcasts with the same level
                // are skipped even if this fetch fails.
                NotificationHelper.prefs.edit().putInt("batteryLevel", level).apply();
                // A full battery counts as charging.
                boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) ||(status == BatteryManager.BATTERY_STATUS_FULL);
                if (NotificationHelper.currentUser != null) {
                    Task task = NotificationHelper.firebaseConfig.userDocument().get();
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new BatteryUpdateListener(level, isCharging));
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
                }
            }
        } catch (Exception e){
            // Any exception is printed and the broadcast is otherwise dropped.
            e.printStackTrace();
        }
    }
}
