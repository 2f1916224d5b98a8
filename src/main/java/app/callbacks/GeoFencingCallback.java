/*
 * Feeds the geofencing screen with data from Firestore, chosen by mode. Mode 0 stores the user
 * profile in NotificationHelper.currentProfile and sets pendingAddress from the user's full name.
 * Every other mode turns a query result into a map from document id to fields and shows it through
 * PlacesAdapter. It then empties and hides rootContainer and sets firstLoad.
 */
package app.callbacks;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.GeoFencingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapters.PlacesAdapter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;

public final class GeoFencingCallback implements OnSuccessListener {
    public final int mode;
    public final GeoFencingActivity geoActivity;

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                GeoFencingActivity geoFencingActivity = this.geoActivity;
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                int defaultIndex = GeoFencingActivity.DEFAULT_INDEX;
                geoFencingActivity.getClass();
                User user = snapshot.toObject(User.class);
                NotificationHelper.currentProfile = user;
                // If the profile is null, pendingAddress keeps its earlier value.
                if (user != null)
                    geoFencingActivity.pendingAddress = user.getFullName();
                break;
            default:
                GeoFencingActivity geoFencingActivity1 = this.geoActivity;
                QuerySnapshot querySnapshot = (QuerySnapshot) obj;
                int defaultIndex1 = GeoFencingActivity.DEFAULT_INDEX;
                geoFencingActivity1.getClass();
                List<DocumentSnapshot> documents = querySnapshot.getDocuments();
                HashMap<String, Object> objectHashMap = new HashMap<>();
                // For example, documents with ids "home" and "work" give a map with those two
                // keys, each holding that document's field map.
                for (int index = 0; index < ((ArrayList<DocumentSnapshot>) documents).size(); index++) {
                    // Each document adds one entry built from its fields. A repeated key keeps
                    // the later document, and an empty query gives an empty adapter.
                    objectHashMap.put(((ArrayList<DocumentSnapshot>) documents).get(index).getReference().getId(), ((ArrayList<DocumentSnapshot>) documents).get(index).getData());
                }
                // If building or attaching the adapter throws NullPointerException, the error is
                // printed and the list keeps its previous adapter.
                try {
                    PlacesAdapter adapter = new PlacesAdapter(geoFencingActivity1.getApplicationContext(), objectHashMap);
                    geoFencingActivity1.placesList.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // These steps run even when the adapter fails. The container is emptied, set to
                // GONE (8), and firstLoad is set to true.
                geoFencingActivity1.rootContainer.removeAllViews();
                geoFencingActivity1.rootContainer.setVisibility(8);
                geoFencingActivity1.firstLoad = true;
                break;
        }
    }

    public GeoFencingCallback(GeoFencingActivity geoFencingActivity, int i) {
        this.mode = i;
        this.geoActivity = geoFencingActivity;
    }
}
