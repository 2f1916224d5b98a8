/*
 * Two actions share this callback, chosen by mode. Mode 0 takes the user's snapshot and redraws
 * the map. It clears the drawing and the markers, stores the profile in
 * NotificationHelper.currentProfile, and fetches each member of the chosen circle. It then draws
 * the user's own marker and fits the camera. Any other mode takes a download Uri and fetches that
 * image on a new thread through ImageDownloader.
 */
package app.callbacks;

import android.net.Uri;
import android.os.RemoteException;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.FamilyTracker;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.download.ImageDownloader;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class CircleRefreshCallback implements OnSuccessListener {
    /**
     * 0 picks the map refresh; every other value picks the image download.
     */
    public final int mode;
    public final FamilyTracker tracker;

    /**
     * In mode 0 this is the circle key to show. In every other mode it is the name under which the
     * downloaded image is handed to ImageDownloader.
     */
    public final String memberId;

    public CircleRefreshCallback(FamilyTracker familyTracker, String str, int i) {
        this.mode = i;
        this.tracker = familyTracker;
        this.memberId = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                FamilyTracker familyTracker = this.tracker;
                String key = this.memberId;
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                String previousName = FamilyTracker.selectedName;
                familyTracker.getClass();
                try {
                    e6.b_2 googleMap = familyTracker.map;
                    Objects.requireNonNull(googleMap);
                    try {
                        // The old drawing and the markers list are both cleared first, so markers
                        // from a previous circle are not left behind. A RemoteException is
                        // rethrown wrapped in g6.e_2.
                        googleMap.a.clear();
                    } catch (RemoteException e) {
                        throw new g6.e_2(e);
                    }
                    familyTracker.markers.clear();
                    User user = snapshot.toObject(User.class);
                    NotificationHelper.currentProfile = user;
                    if (user != null) {
                        Map<String, Object> circleData = user.getCircleData();
                        if (circleData != null) {
                            Iterator<Map.Entry<String, Object>> it = circleData.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Object> next = it.next();
                                // Only the members of the requested circle are loaded
                                if (next.getKey().equals(key)) {
                                    // The entry's value must be a map from member key to
                                    // DocumentReference. Any other type throws ClassCastException,
                                    // which the outer catch prints, and the refresh stops there.
                                    Iterator<Map.Entry<String, DocumentReference>> it2 = ((HashMap<String, DocumentReference>) next.getValue()).entrySet().iterator();
                                    while (it2.hasNext()) {
                                        // Each member document is fetched on its own.
                                        // FamilyDataLoadCallback mode 2 adds its marker on the
                                        // main thread when the fetch succeeds, and ErrorPrinter
                                        // handles a failure. The loop itself does not wait for
                                        // these fetches.
                                        Task<DocumentSnapshot> task = it2.next().getValue().get();
                                        FamilyTracker familyTracker2 = this.tracker;
                                        FamilyDataLoadCallback familyDataLoadCallback = new FamilyDataLoadCallback(familyTracker2, 2);
                                        Objects.requireNonNull(task);
                                        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, familyDataLoadCallback);
                                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
                                    }
                                }
                            }
                        }
                        // The member markers arrive later through their callbacks, so the marker
                        // count and camera bounds below reflect only the markers present at this
                        // point.
                        familyTracker.updateMemberMarker(snapshot);
                        // For example, the user's own marker alone gives a size of 1, so the
                        // button becomes GONE (8). Two or more markers make it VISIBLE (0).
                        if (familyTracker.markers.size() > 1) {
                            familyTracker.hideButton.setVisibility(0);
                        } else {
                            familyTracker.hideButton.setVisibility(8);
                        }
                        familyTracker.updateCameraBounds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                FamilyTracker familyTracker3 = this.tracker;
                String imageName = this.memberId;
                Uri uri = (Uri) obj;
                String previousName2 = FamilyTracker.selectedName;
                familyTracker3.getClass();
                try {
                    // The Uri's string form becomes a URL. The download runs on a new thread so
                    // the caller is not blocked, and a string that is not a valid URL is only
                    // printed.
                    new Thread(new ImageDownloader(familyTracker3, new URL(uri.toString()), imageName)).start();
                    return;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
