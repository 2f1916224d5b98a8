/*
 * Lets the user see their saved places and add a new one through a dialog. onCreate reads the
 * user's Firestore document and the places/ subcollection, passing both results to
 * GeoFencingCallback with indexes 0 and 1; onPostResume reloads the places every time the activity
 * resumes. Tapping the add button inflates R.layout.add_place. In that dialog, the part1 view
 * takes one location result, turns it into an address with Geocoder, and shows it in an editable
 * field, while the spinner writes its chosen entry into selectedPlace. The Add button goes to
 * GeoFencingClickListener, which receives the dialog listener; that listener's activity field
 * points back here, so the public fields addPlaceView and selectedPlace are the state they share.
 */
package com.selvaren.famtrack.ui;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.helpers.NotificationHelper;

import app.callbacks.ErrorPrinter;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.selvaren.famtrack.R;

import com.google.android.gms.location.LocationCallback;

import app.callbacks.GeoFencingCallback;
import app.callbacks.GeoFencingClickListener;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.FusedLocationProviderClient;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class GeoFencingActivity extends AppCompatActivity {
    /**
     * Index that onCreate sends with the user-document result; loadPlaces sends 1 with the places
     * query, so the single callback type gets a different index for each result.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * The activity's own container, looked up in onCreate; the dialog code has a local of the same
     * name that comes from the inflated dialog view instead.
     */
    public LinearLayout rootContainer;
    /**
     * Only onCreate reads this flag. Because every new instance starts at true, the progress bar
     * is added on each onCreate, whatever onPostResume sets.
     */
    public boolean firstLoad = true;
    /**
     * Stays null until the spinner reports a selection in a dialog, and then keeps the text of the
     * last entry chosen in any dialog.
     */
    public String selectedPlace;
    /**
     * Overwritten by each dialog's first location result.
     */
    public Location lastLocation;
    /**
     * Replaced on every tap of the add button. The location callback finds the label through this
     * field, so it looks in whichever dialog was inflated most recently.
     */
    public ConstraintLayout addPlaceView;
    public ListView placesList;
    public Button addPlacesButton;
    public String pendingAddress = null;
    /**
     * One instance serves the whole activity; onCreate and onPostResume both attach it to the add
     * button.
     */
    public final View.OnClickListener addPlaceClickListener = new PlaceDialogListener();

    /**
     * Builds a new dialog and new inner listeners on every click, so nothing from an earlier
     * dialog is reused except the activity fields.
     */
    public class PlaceDialogListener implements View.OnClickListener {
        public final GeoFencingActivity activity = GeoFencingActivity.this;

        @Override
        public void onClick(View view) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(GeoFencingActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflate and set the layout for the dialog
            addPlaceView = (ConstraintLayout) inflater.inflate(R.layout.add_place, null);
            ProgressBar progressBar = addPlaceView.findViewById(R.id.progressBar);
            // Taken from the dialog view and shadows the activity field. It is null when the
            // layout has no such id, which is why each use below checks for null.
            LinearLayout rootContainer = addPlaceView.findViewById(R.id.rootContainer);
            EditText address = addPlaceView.findViewById(R.id.address);
            Spinner myPlaces = addPlaceView.findViewById(R.id.myPlaces);
            // The entries come from R.array.myPlaces, and the same dropdown row layout is used for
            // both the closed spinner and its list.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(GeoFencingActivity.this,
                    R.array.myPlaces, android.R.layout.simple_spinner_dropdown_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            myPlaces.setAdapter(adapter);
            myPlaces.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Takes the text of the current selection, which is the item at position i,
                    // rather than storing the index.
                    selectedPlace = adapterView.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Each tap creates its own client, request and callback, so several taps run several
            // independent lookups, and each one stops itself after its first result.
            addPlaceView.findViewById(R.id.part1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final FusedLocationProviderClient client = new FusedLocationProviderClient(getApplicationContext());
                    LocationRequest locationRequest = LocationRequest.create();
                    // A one-second interval only affects how soon the first result arrives,
                    // because the callback stops updates once it has that result.
                    locationRequest.setInterval(1000L);
                    locationRequest.setFastestInterval(1000L);
                    LocationCallback mLocationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            lastLocation = locationResult.getLastLocation();
                            // One fix is enough: location updates stop whatever the lookup answers,
                            // and whether or not the dialog is still open
                            client.removeLocationUpdates(this);
                            // Getting address from latitude and longitude
                            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                            try {
                                // Asks for at most one address. An empty list leaves the field
                                // untouched, so the user types the address instead.
                                List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(),
                                        lastLocation.getLongitude(), 1);
                                if (addresses.size() > 0) {
                                    String addressLine = addresses.get(0).getAddressLine(0);
                                    TextView label = addPlaceView.findViewById(R.id.label);
                                    label.setVisibility(View.VISIBLE);
                                    address.setVisibility(View.VISIBLE);
                                    address.setText(addressLine);
                                }
                            } catch (IOException e) {
                                // An I/O failure from the lookup only prints the stack trace; the
                                // visibility changes below still run.
                                e.printStackTrace();
                            }
                            // With or without an address found, the spinner goes and the address
                            // can be typed
                            if (rootContainer != null) {
                                rootContainer.removeAllViews();
                                rootContainer.setVisibility(View.GONE);
                            }
                            address.setVisibility(View.VISIBLE);
                        }
                    };
                    if (ContextCompat.checkSelfPermission(GeoFencingActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // The text field is hidden while the progress container is shown. The
                        // callback makes the field visible again when the result comes in.
                        address.setVisibility(View.INVISIBLE);
                        progressBar.getProgress();
                        if (rootContainer != null)
                            rootContainer.setVisibility(View.VISIBLE);
                        // Request location updates to fill in the current address
                        client.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper());
                    } else {
                        Log.d("GEO_FENCING_ACTIVITY", "Location permission is not given to this app");
                        // Asked for here; the next tap locates
                        ActivityCompat.requestPermissions(GeoFencingActivity.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                    }
                }
            });
            // Sets the builder's AlertParams directly. mView makes the inflated layout the dialog
            // body, with Add and Cancel as its two buttons.
            AlertController.AlertParams params = builder.P;
            params.mView = addPlaceView;
            params.mPositiveButtonText = "Add";
            // Receives this listener, whose activity field gives access to addPlaceView and
            // selectedPlace when Add is pressed.
            params.mPositiveButtonListener = new GeoFencingClickListener(this, 0);
            params.mNegativeButtonText = "Cancel";
            params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            };
            builder.create().show();
        }
    };

    /**
     * Reads every document under places/ in the user's document. Success is handled on the main
     * thread by GeoFencingCallback with index 1, and failures go to ErrorPrinter. On a fresh
     * start, onCreate and then onPostResume both call it, so two queries are sent.
     */
    public final void loadPlaces() {
        Task<QuerySnapshot> queryTask = NotificationHelper.firebaseConfig.userDocument()
                .collection("places/")
                .get();
        queryTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new GeoFencingCallback(this, 1));
        queryTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_fencing);
        placesList = findViewById(R.id.places);
        addPlacesButton = findViewById(R.id.addPlaces);
        // Only a success listener is attached here, and it is called with DEFAULT_INDEX.
        Task<DocumentSnapshot> task = NotificationHelper.firebaseConfig.userDocument()
                .get();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new GeoFencingCallback(this, DEFAULT_INDEX));
        addPlacesButton.setOnClickListener(addPlaceClickListener);
        if (firstLoad) {
            firstLoad = false;
            // Built in code and added to the activity container, so it appears while the first
            // loads run.
            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rootContainer = findViewById(R.id.rootContainer);
            if (rootContainer != null) {
                rootContainer.addView(progressBar);
                rootContainer.setVisibility(View.VISIBLE);
            }
        }
        loadPlaces();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        addPlacesButton.setOnClickListener(addPlaceClickListener);
        // Resets the flag, but only a new onCreate would read it again.
        firstLoad = true;
        loadPlaces();
    }
}
