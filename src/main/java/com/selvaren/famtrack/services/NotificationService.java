/*
 * Reacts to two Firebase Messaging callbacks. Method c turns a message that carries notification
 * content into a local notification with an Open action that launches MainActivity. It then
 * requests activity recognition updates, delivered as a broadcast to ActivityDetectionReceiver.
 * Method d reloads the signed-in user into NotificationHelper's shared static field and fetches
 * that user's Firestore profile. Both methods read and write NotificationHelper.currentUser, so
 * the userId passed in c depends on d or other code having set it first.
 */
package com.selvaren.famtrack.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;

import app.helpers.NotificationHelper;
import app.callbacks.ErrorPrinter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.MainActivity;

import notification.NotificationOptions;

import com.google.android.gms.location.ActivityRecognitionClient;

import da.v_2;

import fa.d_2;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.helpers.TaskSuccessHandler;


public class NotificationService extends FirebaseMessagingService {
    public static final int defaultValue = 0;

    @Override
    public void c(v_2 remoteMessage) {
        NotificationHelper notificationHelper = new NotificationHelper(this);
        // When r is empty but d_2.y accepts q, r is rebuilt from q, so the null check below can
        // still find content to show.
        if ((remoteMessage.r == null) && (d_2.y(remoteMessage.q))) {
            remoteMessage.r = new v_2.b_2(new d_2(remoteMessage.q), null);
        }
        v_2.b_2 notification = remoteMessage.r;
        if (notification != null) {
            Intent intent = new Intent(this, MainActivity.class);
            // currentUser is shared static state that d sets; with no user the intent simply
            // carries no userId extra.
            if (NotificationHelper.currentUser != null) {
                intent.putExtra("userId", NotificationHelper.currentUser.getUid());
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each new
            // message replaces the extras of the previous one.
            PendingIntent pendingIntent = TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationOptions options = new NotificationOptions(18);
            options.actionTitle = "Open";
            options.actionIntent = pendingIntent;
            Notification notification1 = notificationHelper.buildNotification(
                    getString(R.string.PUSH),
                    notification.a,
                    notification.b,
                    options
            );
            // The fixed id 4 makes each message replace the earlier notification instead of
            // stacking.
            NotificationHelper.notificationManager.notify(4, notification1);
        }
        // Runs on every call, whether or not a notification was shown above.
        Intent detectActivities = new Intent(this, com.selvaren.famtrack.receivers.ActivityDetectionReceiver.class);
        detectActivities.setAction("com.selvaren.famtrack.action.DETECT_ACTIVITY");
        // Request code 10 with FLAG_UPDATE_CURRENT means repeated calls update a single broadcast
        // PendingIntent rather than adding new ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 10, detectActivities, PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityRecognitionClient
                client = new ActivityRecognitionClient(this);
        Task<Void> activityUpdateTask = client.requestActivityUpdates(1000L, pendingIntent);
        // The outcome goes to shared handlers on the main thread; a failure is only passed to
        // ErrorPrinter.
        activityUpdateTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, TaskSuccessHandler.UPDATES_REQUESTED);
        activityUpdateTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
    }

    @Override
    public void d(String token) {
        NotificationHelper.currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (NotificationHelper.currentUser != null) {
            // The profile lives at /users/<uid>; PROFILE_LOADER receives the snapshot on the main
            // thread.
            FirebaseFirestore.getInstance().document("/users/" + NotificationHelper.currentUser.getUid()).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, TaskSuccessHandler.PROFILE_LOADER).addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
        }
    }
}
