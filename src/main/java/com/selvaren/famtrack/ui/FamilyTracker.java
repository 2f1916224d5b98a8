/*
 * Shows the members of one selected circle on a map and keeps their entries current. onCreate
 * wires the views and the circle spinner and passes the activity to the map fragment's M0. Later,
 * v stores the b_2 it receives in map, shows the permission and battery dialogs, and fetches the
 * user document. onPostResume reads the saved circle name and calls loadCircleMembers and
 * listenToCircle, which fetch and subscribe to Firestore documents; updateMemberMarker turns one
 * member document into an entry of markers and then reframes through updateCameraBounds. The
 * markers map, the static selectedName, selectedMarker and hidden, and circleListeners (emptied by
 * onPause) are shared by all these paths.
 */
package com.selvaren.famtrack.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import adservice.MarkerInfo;
import adservice.ShareCodeSender;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import callbacks.AddCircleClickListener;
import app.callbacks.CircleRefreshCallback;
import app.callbacks.DeferredInitTask;
import app.callbacks.DialogCancelListener;
import app.callbacks.FamilyDataLoadCallback;
import app.callbacks.FamilyTrackerBillingListener;
import app.callbacks.PermissionDialogListener;
import app.callbacks.SignOutCallback;
import callbacks.SettingsClickListener;
import app.callbacks.UserProfileLoadListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.GetDownloadUrlTask;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTaskScheduler;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.User;

import de.hdodenhof.circleimageview.CircleImageView;

import e6.b_2;
import e6.l_2;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.NetworkStateChecker;
import app.helpers.NotificationHelper;
import app.helpers.PreferencesHelper;
import app.callbacks.ErrorPrinter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.download.ImageDownloader;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * The v override is where the b_2 arrives and is stored in map; every method that dereferences map
 * needs v to have run first.
 */
public class FamilyTracker extends AppCompatActivity implements e6.d_2{
    /**
     * Static, so its value is shared by every instance of this activity. It is the key that the
     * hide and recenter buttons use in markers. updateMemberMarker also compares it with each new
     * member's first name.
     */
    public static String selectedName;
    public static g6.c_2 selectedMarker;
    /**
     * Static like selectedName, so it outlives this activity instance; onResume sets it back to
     * false every time.
     */
    public static boolean hidden = false;
    /**
     * Null until v runs; buildMarkerInfo and updateMemberMarker dereference it without a check.
     */
    public b_2 map;
    public DrawerLayout drawer;
    public NetworkStateChecker adHelper;
    public ShareCodeSender adLoader;
    public NavigationView navigationView;
    public CircleImageView profileImage;
    public MaterialTextView titleText;
    public String userId;
    public NotificationHelper dataHolder;
    public PreferencesHelper circleRepository;
    public AdView adView;
    public LinearLayout spinnerLayout;
    public ExtendedFloatingActionButton recenterButton;
    public ExtendedFloatingActionButton hideButton;
    public ExtendedFloatingActionButton addPersonButton;
    public Spinner circleSpinner;
    public String selectedCircle;
    public ArrayAdapter<String> circleAdapter;
    /**
     * Replaced with the profile's circle data on every refreshCircleSpinner call; its keys are the
     * circle names offered in the spinner.
     */
    public HashMap<String, Object> circles;
    /**
     * Keyed by member first name, so two members with the same first name share one key: the
     * second document takes the update branch of updateMemberMarker and moves the first member's
     * entry. Null values are tolerated here; updateCameraBounds skips them.
     */
    public HashMap<String, g6.c_2> markers = new HashMap<>();
    /**
     * Assigned a fresh g6.d_2 for each member seen for the first time, then handed to map.a.
     */
    public g6.d_2 pendingMarkerOptions = null;
    /**
     * Flipped on every recenter click, so adLoader.send runs on every second click only: false on
     * the first click (no send, becomes true), true on the second (send, becomes false).
     */
    public boolean autoRecenter = false;
    /**
     * Same alternation as autoRecenter, for clicks on the hide button.
     */
    public boolean hideToggled = false;
    public boolean pendingFlag = false;
    /**
     * The snapshot listeners of the circle shown. listenToCircle replaces them and onPause removes
     * them; onPostResume listens again.
     */
    public final List<ListenerRegistration> circleListeners = new ArrayList<>();

    /**
     * One instance, set on the navigation view in both onCreate and onResume.
     */
    public final NavigationView.a_2 navListener = new NavigationItemListener(this);

    /**
     * adHelper is registered before super.onCreate, and the spinner is filled before it gets its
     * adapter. The catch covers a layout with no map fragment, where findFragmentById returns
     * null; the screen then runs with map still null. The saved circle name defaults to "family"
     * when none has been stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        adHelper=new NetworkStateChecker(this);
        adHelper.register();
        adHelper.checkNetworkState();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_family_tracker);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        try {

            mapFragment.M0(this);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        dataHolder = new NotificationHelper(this);
        // circleRepository is not created here; it is the PreferencesHelper that dataHolder
        // already holds.
        circleRepository = dataHolder.preferencesHelper;

        adView=findViewById(R.id.adView);


        recenterButton=findViewById(R.id.recenter);
        recenterButton.setOnClickListener(recenterListener);
        recenterButton.setVisibility(View.GONE);

        hideButton=findViewById(R.id.hide);
        hideButton.setOnClickListener(hideListener);
        addPersonButton =findViewById(R.id.addPerson);
        addPersonButton.setOnClickListener(addPersonListener);

        circleSpinner = findViewById(R.id.myCircles);
        spinnerLayout = findViewById(R.id.spinner);
        selectedCircle = NotificationHelper.prefs.getString("selectedCircle", "family");
        circleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);

        // Needs NotificationHelper.currentProfile to be set before this activity is created,
        // because refreshCircleSpinner dereferences it without a check.
        refreshCircleSpinner();

        circleSpinner.setAdapter(circleAdapter);
        // getPosition is the index of the saved name in the freshly filled adapter; the
        // placeholder sits at index 0, so circle names start at 1.
        circleSpinner.setSelection(circleAdapter.getPosition(selectedCircle));
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selected = adapterView.getSelectedItem().toString();
                // The adapter's first item is a placeholder and its last opens the add-circle
                // dialog. Only the entries in between are treated as circles, and the circle
                // already shown is not loaded again.
                if (selected.equals(getString(R.string.addNewCircle))) {
                    // Inflate the dialog layout
                    View dialogView = getLayoutInflater().inflate(R.layout.circle_add, new LinearLayout(FamilyTracker.this));

                    // Find the EditText inside the inflated view
                    EditText input = dialogView.findViewById(R.id.newCircleName);

                    // Build the dialog
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(FamilyTracker.this);
                    // The dialog is configured through the builder's AlertParams fields directly;
                    // the typed name is read later by AddCircleClickListener from input.
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "Enter New Circle Name";
                    params.mView = dialogView;
                    AddCircleClickListener addListener = new AddCircleClickListener(FamilyTracker.this, input);
                    params.mPositiveButtonText = "Add";
                    params.mPositiveButtonListener = addListener;
                    params.mNegativeButtonText = "Cancel";
                    params.mNegativeButtonListener = DialogCancelListener.INSTANCE;
                    builder.show();
                }else if (!selected.equals(getString(R.string.select_text_for_spinner_or_dropdown)) && !selected.equals(selectedCircle)) {
                    // The choice is saved to the preferences first, so onPostResume reopens the
                    // same circle next time.
                    selectedCircle = adapterView.getSelectedItem().toString();
                    NotificationHelper.prefs.edit().putString("selectedCircle", selectedCircle).apply();

                    // Update data with new circle
                    loadCircleMembers(selectedCircle);
                    listenToCircle(selectedCircle);
                    // The adapter is rebuilt from the profile and the new name selected again,
                    // because its list may have changed since onCreate.
                    refreshCircleSpinner();
                    circleSpinner.setSelection(circleAdapter.getPosition(selectedCircle));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        T().x(toolbar);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        f.a_2 actionbar = U();

        if (actionbar != null){
            actionbar.n(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_white_24dp, getTheme()));
            actionbar.m(true);
        }

        navigationView.setNavigationItemSelectedListener(navListener);
    }

    /**
     * Runs before onCreate, when NotificationHelper.currentUser may still be null; the exception
     * is then logged and userId stays null until onStart or onPostResume tries again.
     */
    public FamilyTracker() {
        loadCurrentUserId();
    }
    /**
     * Wraps the four strings in a new MarkerInfo and appends a direction hint to the title; for
     * example, "Address: Not Available" becomes "Address: Not Available\nClick Me to get
     * Direction". Each call also passes a new MapContextHolder, wrapped in l_2, to P2 on map; a
     * RemoteException comes back as the unchecked g6.e_2.
     */
    public MarkerInfo buildMarkerInfo(String title,String status,String battery,String charging) {
        MarkerInfo markerInfo = new MarkerInfo();
        markerInfo.status = status;
        markerInfo.battery = battery;
        markerInfo.charging = charging;

        String markerName = title;
        String click="\nClick Me to get Direction";
        markerInfo.title = markerName + click;
        MapContextHolder infoAdapter = new MapContextHolder(this);
        b_2 googleMap = map;
        try {
            googleMap.a.P2(new l_2(infoAdapter));
        }catch(RemoteException e) {
            throw new g6.e_2(e);
        }

        return markerInfo;
    }
    /**
     * This holds the activity context for the map and renders the info window.
     */
    public class MapContextHolder implements b_2.a_2 {
        /**
         * The activity itself, as passed by buildMarkerInfo; each TextView of the window is
         * created with it.
         */
        public final Context context;

        public MapContextHolder(Context context) {
            this.context = context;
        }

        /**
         * The info window: the marker's MarkerInfo lines (title, status, battery, charging).
         */
        @Override
        public View b(g6.c_2 marker) {
            // A missing MarkerInfo yields an empty layout; a null line inside one gives an empty
            // TextView, since setText treats null as empty text.
            LinearLayout window = new LinearLayout(context);
            window.setOrientation(LinearLayout.VERTICAL);
            MarkerInfo info = (MarkerInfo) marker.b();
            if (info != null) {
                for (String line : new String[]{info.title, info.status, info.battery, info.charging}) {
                    TextView text = new TextView(context);
                    text.setText(line);
                    window.addView(text);
                }
            }
            return window;
        }
    }

    /**
     * The drawer's items: the member screens, the tour, and sign-out.
     */
    public static class NavigationItemListener implements NavigationView.a_2 {
        public final FamilyTracker tracker;

        public NavigationItemListener(FamilyTracker tracker) {
            this.tracker = tracker;
        }

        /**
         * Each item except sign-out maps to one Intent; sign-out starts no activity here and goes
         * on in SignOutCallback once the user document has been read. The drawer is closed and
         * true returned for every item, known or not. The profile screen gets userId, which is
         * null if loadCurrentUserId has not yet succeeded.
         */
        @Override
        public boolean a(MenuItem item) {
            int id = item.getItemId();
            Intent intent = null;
            if (id == R.id.nav_profile) {
                intent = new Intent(tracker, ProfileActivity.class).putExtra("userId", tracker.userId).putExtra("title", item.getTitle());
            } else if (id == R.id.nav_share_code) {
                intent = new Intent(tracker, ShareCodeActivity.class);
            } else if (id == R.id.nav_places) {
                intent = new Intent(tracker, GeoFencingActivity.class);
            } else if (id == R.id.nav_steps) {
                intent = new Intent(tracker, StepCounterActivity.class);
            } else if (id == R.id.nav_donate) {
                intent = new Intent(tracker, PaymentActivity.class);
            } else if (id == R.id.nav_tour) {
                // Both flags are written before WelcomeActivity starts, so that screen can read
                // them.
                NotificationHelper.prefs.edit().putBoolean("fromMapView", true).putBoolean("IsFirstTimeLaunch", true).apply();
                intent = new Intent(tracker, WelcomeActivity.class);
            } else if (id == R.id.nav_sign_out) {
                NotificationHelper.firebaseConfig.userDocument().get()
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SignOutCallback(this, 0))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
            }
            if (intent != null)
                tracker.startActivity(intent);
            tracker.drawer.closeDrawers();
            return true;
        }
    }

    /**
     * Reads the current user's document once; on success CircleRefreshCallback gets the circle
     * name with mode 0, on the main thread, and any failure goes to ErrorPrinter.DEFAULT_INSTANCE.
     */
    public final void loadCircleMembers(String newCircle) {
        NotificationHelper.firebaseConfig.userDocument()
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CircleRefreshCallback(this, newCircle, 0))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
    }

    /**
     * Builds one LatLngBounds over every non-null value in markers, rewrites each entry's
     * MarkerInfo title with a fresh Geocoder address, and passes the bounds with 150 to the camera
     * factory's H0. An empty map skips the framing but still hides the recenter button; a null map
     * returns at once. Exceptions other than IllegalStateException, such as a null position or an
     * out-of-range coordinate, end the whole pass in the outer catch.
     */
    public void updateCameraBounds() {
        try {
            if (markers == null) return;

            if (markers.size() > 0) {
                double minLat = Double.POSITIVE_INFINITY;
                double maxLat = Double.NEGATIVE_INFINITY;
                // NaN means no longitude has been seen yet, since an empty range cannot be told
                // from a real one otherwise.
                double minLng = Double.NaN;
                double maxLng = Double.NaN;

                for (Map.Entry<String, g6.c_2> entry : markers.entrySet()) {
                    g6.c_2 marker = entry.getValue();
                    if (marker != null) {
                        try {
                            LatLng point = marker.a();
                            Preconditions.checkNotNull(point,"point must not be null");
                            // Store min/max latitudes
                            minLat = Math.min(minLat, point.latitude);
                            maxLat = Math.max(maxLat, point.latitude);
                            double lng = point.longitude;
                            // Longitude handling
                            if (Double.isNaN(minLng)) {
                                minLng = maxLng = lng;
                            } else if (minLng <= maxLng) {
                                if (!(minLng <= lng && lng <= maxLng)) {
                                    if ((minLng - lng + 360.0) % 360.0 < (lng - maxLng + 360.0) % 360.0) {
                                        minLng = lng;
                                    } else {
                                        maxLng = lng;
                                    }
                                }
                            } else {
                                // In a wrapped range a point is inside when it lies east of minLng
                                // or west of maxLng, hence the OR.
                                if (!(minLng <= lng || lng <= maxLng)) {
                                    if ((minLng - lng + 360.0) % 360.0 < (lng - maxLng + 360.0) % 360.0) {
                                        minLng = lng;
                                    } else {
                                        maxLng = lng;
                                    }
                                }
                            }
                            MarkerInfo markerInfo = (MarkerInfo) marker.b();
                            if (markerInfo != null) {
                                // Get marker details
                                double latitude = marker.a().latitude;
                                double longitude = marker.a().longitude;
                                // Reject coordinates outside the valid range before the lookup
                                if (Double.isNaN(latitude) || latitude < -90.0 || latitude > 90.0) {
                                    throw new IllegalArgumentException("Latitude must be in the range of [-90, 90]");
                                }
                                if (Double.isNaN(longitude) || longitude < -180.0 || longitude > 180.0) {
                                    throw new IllegalArgumentException("Longitude must be in the range of [-180, 180]");
                                }

                                // Default address fallback
                                String address = "Address: Not Available";

                                // Geocoder to get the address from lat/lng
                                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                                try {
                                    // One address at most is asked for; an empty list keeps the
                                    // fallback text, and an IOException is logged and keeps it
                                    // too.
                                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                                    if (addressList.size() > 0) {
                                        address = addressList.get(0).getAddressLine(0);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The address line is refreshed; the direction hint stays after it.
                                markerInfo.title = address + "\nClick Me to get Direction";
                                marker.d(markerInfo);
                            }
                            marker.e(true);
                            try {
                                marker.a.q();
                            } catch (RemoteException e) {
                                throw new g6.e_2(e);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Shown only with two or more entries; this method never hides it again.
                if (markers.size() > 1) {
                    hideButton.setVisibility(View.VISIBLE);
                }

                b_2 googleMap = map;
                // Throws when every value in markers was null, which the outer catch logs.
                Preconditions.checkState(!Double.isNaN(minLng),"no included points");
                // LatLngBounds requires the southern latitude not to exceed the northern one;
                // minLat <= maxLat holds because both come from the same points.
                LatLngBounds bounds = new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
                l5.b_2 cameraUpdate;
                try {
                    f6.a_2 cameraFactory = e6.a_2.a;
                    Preconditions.checkNotNull(cameraFactory,"CameraUpdateFactory is not initialized");
                    cameraUpdate = cameraFactory.H0(bounds, 150);
                    java.util.Objects.requireNonNull(cameraUpdate, "null reference");
                }
                catch(RemoteException e) {
                    throw new g6.e_2(e);
                }
                try {
                    googleMap.a.s2(cameraUpdate);
                } catch(RemoteException e) {
                    throw new g6.e_2(e);
                }
            }
            // The recenter button is hidden once the markers are in view
            recenterButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one member document into an entry of markers, keyed by first name. Nothing happens
     * when the document does not map to a User or has no location, not even a reframe.
     * getLocationData and getBatteryData are dereferenced without checks, so they must be present.
     * The photo path comes from getPhotoUrl, or from the document's "profileImage" field when that
     * is null.
     */
    public final void updateMemberMarker(DocumentSnapshot documentSnapshot) {
        User member = documentSnapshot.toObject(User.class);
        if (member != null) {
            String memberName = member.getFirstName();
            GeoPoint locationHistory = member.getLocationData().getLocation();
            String isThereNewImage=member.getPhotoUrl();
            String picPath=isThereNewImage==null?documentSnapshot.get("profileImage",String.class):isThereNewImage;
            String currentStatus=member.getCurrentStatus();
            LatLng location = null;
            if (locationHistory != null) {
                location = new LatLng(locationHistory.getLatitude(), locationHistory.getLongitude());
            }

            if (location != null) {

                // A first-seen name gets a new entry; a known name has its existing entry updated
                // in place.
                if (!markers.containsKey(memberName)) {
                    pendingMarkerOptions = new g6.d_2();
                    pendingMarkerOptions.r = memberName;
                    pendingMarkerOptions.I0(location);
                    // An image is fetched only when the cache has none for this name, and only if
                    // a path exists.
                    if (dataHolder.getImage(memberName) == null) {
                        if (picPath != null) {
                            // A path beginning with a slash, such as "/photo.jpg", means Firebase
                            // Storage; the object is looked up as "images/" plus the document id,
                            // not by the path itself. Anything else is parsed as a URL and
                            // downloaded on a new thread by ImageDownloader, and a malformed one
                            // is only logged.
                            if (picPath.matches("^/.*$")) {
                                // Stored in Firebase Storage under the member's document id
                                String url = documentSnapshot.getId();
                                StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("images/"+url);
                                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                                GetDownloadUrlTask task1 = new GetDownloadUrlTask(storageRef,taskCompletionSource);
                                StorageTaskScheduler.getInstance().scheduleCommand(task1);
                                Task task = taskCompletionSource.getTask();
                                // The download URL goes to CircleRefreshCallback with the member
                                // name and mode 1, on the main thread.
                                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CircleRefreshCallback(this, memberName, 1));
                                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
                            } else {
                                try {
                                    URL myurl = new URL(picPath);
                                    Thread loadImage = new Thread( new ImageDownloader(this, myurl, memberName) );
                                    loadImage.start();
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Set marker icon from the cached profile image
                    final Bitmap markerBitmap = dataHolder.getImage(memberName);
                    pendingMarkerOptions.t = g6.b_2.a(dataHolder.createMarkerIcon(this, markerBitmap));
                    // Add marker
                    g6.c_2 marker = map.a(pendingMarkerOptions);
                    String address;
                    String isBatteryCharging;
                    String batteryLevel;
                    if (marker != null) {
                        double latitude = marker.a().latitude;
                        double longitude = marker.a().longitude;
                        // Reject coordinates outside the valid range before the lookup
                        if (Double.isNaN(latitude) || latitude < -90.0 || latitude > 90.0) {
                            throw new IllegalArgumentException("Latitude must be in the range of [-90, 90]");
                        }
                        if (Double.isNaN(longitude) || longitude < -180.0 || longitude > 180.0) {
                            throw new IllegalArgumentException("Longitude must be in the range of [-180, 180]");
                        }
                        address = "Address: Not Available";

                        // Initialize Geocoder and get the address
                        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                        try {
                            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                            if (addressList.size() > 0) {
                                address = addressList.get(0).getAddressLine(0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The level is turned into text with a percent sign, for example 85
                        // becomes "85%".
                        batteryLevel = String.valueOf(member.getBatteryData().getBatteryLevel()).concat("%");
                        isBatteryCharging = member.getBatteryData().isBatteryCharging() ? "Charging" : "Not Charging";
                        marker.d(buildMarkerInfo( address, currentStatus, batteryLevel, isBatteryCharging ));
                        // Stored only when map.a returned a non-null value; otherwise the member
                        // is not in markers and the next document takes this branch again.
                        markers.put(memberName, marker);
                        // Either name may be null when a profile has no first name.
                        if (java.util.Objects.equals(selectedName, memberName)) {
                            selectedMarker = marker;
                        }
                    }

                }else {
                    g6.c_2 customMarker = markers.get(memberName);
                    String address;
                    String isBatteryCharging;
                    String batteryLevel;
                    if (customMarker != null) {
                        double latitude = customMarker.a().latitude;
                        double longitude = customMarker.a().longitude;
                        // Reject coordinates outside the valid range before the lookup
                        if (Double.isNaN(latitude) || latitude < -90.0 || latitude > 90.0) {
                            throw new IllegalArgumentException("Latitude must be in the range of [-90, 90]");
                        }
                        if (Double.isNaN(longitude) || longitude < -180.0 || longitude > 180.0) {
                            throw new IllegalArgumentException("Longitude must be in the range of [-180, 180]");
                        }
                        address = "Address: Not Available";

                        // Initialize Geocoder and get the address
                        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                        try {
                            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                            if (addressList.size() > 0) {
                                address = addressList.get(0).getAddressLine(0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        batteryLevel = String.valueOf(member.getBatteryData().getBatteryLevel()).concat("%");
                        isBatteryCharging = member.getBatteryData().isBatteryCharging() ? "Charging" : "Not Charging";
                        // The MarkerInfo is rebuilt on every update, so status, battery and
                        // charging text follow the latest document.
                        customMarker.d(buildMarkerInfo( address, currentStatus, batteryLevel, isBatteryCharging ));
                        customMarker.c(location);
                        customMarker.e(true);
                    }
                }
                // Runs after each member document, so the camera is reframed and every address
                // looked up again every time any member changes.
                updateCameraBounds();
            }
        }
    }

    /**
     * Circle values arrive as untyped maps, so the member map is cast without a check. A
     * NullPointerException anywhere in here, for example when currentProfile is null, is logged and
     * the rest is skipped.
     */
    @SuppressWarnings("unchecked")
    public final void listenToCircle(String selectedCircle) {
        // Removing the old registrations first keeps the listeners from piling up across calls
        // from the spinner and onPostResume.
        stopListening();
        try {

                // The user document itself is also listened to, in mode 0 of
                // UserProfileLoadListener.
                circleListeners.add(NotificationHelper.firebaseConfig.userDocument()
                        .addSnapshotListener(new UserProfileLoadListener(this, 0)));

        Map<String, Object> updatedCircle = NotificationHelper.currentProfile.getCircleData();
        if (updatedCircle != null) {
            for (Map.Entry<String, Object> circleEntry : updatedCircle.entrySet()) {
                String circleName = circleEntry.getKey();
                // Only the entry whose key equals the chosen circle is used; if there is none,
                // only the user listener stays registered.
                if (!circleName.equals(selectedCircle)) {
                    continue;
                }
                // The values of a circle must be DocumentReference objects; any other type fails
                // on the cast with a ClassCastException, which the NullPointerException catch
                // below does not take.
                Map<String, DocumentReference> circleMembers = (HashMap<String, DocumentReference>) circleEntry.getValue();
                for (Map.Entry<String, DocumentReference> memberEntry : circleMembers.entrySet()) {
                    DocumentReference documentReference = memberEntry.getValue();
                    documentReference.get()
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FamilyDataLoadCallback(this, 1))
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
                        // Each member is listened to as well as fetched once above; the
                        // listeners of the call before were removed first.
                        circleListeners.add(documentReference.addSnapshotListener(new UserProfileLoadListener(this, 1)));
                    }
                }
            }
        }catch(NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * With markers empty, the static selectedName and selectedMarker are put back first, so a
     * hidden member can be framed again; a null selectedMarker is stored as is and skipped by
     * updateCameraBounds. The ad view is shown only when NetworkStateChecker reports a network,
     * and the hide and add buttons and the spinner are made visible on every click.
     */
    public View.OnClickListener recenterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(markers.size()==0) {
                markers.put(selectedName, selectedMarker);
            }

            updateCameraBounds();
            if(NetworkStateChecker.isNetworkAvailable()){
            adView=findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            adView.a(new d4.c_2(new d4.c_2.a_2()));
            }
            hideButton.setVisibility(View.VISIBLE);
            addPersonButton.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.VISIBLE);

            if(autoRecenter && NetworkStateChecker.isNetworkAvailable()) {
                adLoader.send();
            }
            autoRecenter = !autoRecenter;
        }
    };

    /**
     * Hiding takes the entry for selectedName out of markers into the static selectedMarker, so
     * updateCameraBounds frames everyone else; showing puts it back under the same key. If no
     * entry exists for selectedName, hiding sets selectedMarker to null and the next show stores
     * null, which updateCameraBounds skips.
     */
    public View.OnClickListener hideListener= new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(!hidden)
            {
                Drawable myHideFabDrawable =ResourcesCompat.getDrawable(getResources(),R.drawable.ic_user_dp,null);
                hideButton.setIcon(myHideFabDrawable);
                g6.c_2 removedMarker = markers.remove(selectedName);
                selectedMarker = removedMarker;
                if (removedMarker != null) {
                    removedMarker.e(false);
                }
                hidden=true;
            }
            else
            {
                Drawable myHideFabDrawable =ResourcesCompat.getDrawable(getResources(),R.drawable.ic_user_dp,null);
                hideButton.setIcon(myHideFabDrawable);
                if (selectedMarker != null) {
                    selectedMarker.e(true);
                }
                markers.put(selectedName, selectedMarker);
                hidden=false;
            }

            updateCameraBounds();
            if(NetworkStateChecker.isNetworkAvailable()){
                adView=findViewById(R.id.adView);
                adView.setVisibility(View.VISIBLE);
                adView.a(new d4.c_2(new d4.c_2.a_2()));
            }

            if (hideToggled && NetworkStateChecker.isNetworkAvailable()) {
                adLoader.send();
            }
            hideToggled = !hideToggled;
        }
    };
    /**
     * The button is disabled before AddMember starts so a second tap cannot open it twice;
     * onPostResume enables it again.
     */
    public final View.OnClickListener addPersonListener=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            String userId_toAdd=userId;
            Intent addMember=new Intent(FamilyTracker.this,AddMember.class);
            addMember.putExtra("userId",userId_toAdd);
            startActivity(addMember);
        }
    };

    /**
     * The menu comes from R.menu.menu; the return value is left to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * finish follows the dispatcher call so this activity closes even if the dispatcher only ran a
     * registered callback.
     */
    @Override
    public void onBackPressed() {
            getOnBackPressedDispatcher().onBackPressed();
            finish();
    }
    /**
     * No snapshot updates reach this activity while it is paused; onPostResume registers them
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    /**
     * The list is cleared after the loop, so a removed registration is never removed twice and the
     * next listenToCircle starts from an empty list.
     */
    public final void stopListening() {
        for (ListenerRegistration registration : circleListeners)
            registration.remove();
        circleListeners.clear();
    }

    /**
     * When NotificationHelper.currentUser is null the exception is logged and userId keeps its
     * previous value.
     */
    public void loadCurrentUserId() {
        try {

            userId = NotificationHelper.currentUser.getUid();

        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }

    }

    /**
     * Only the home item is handled here; other items, and home as well, still reach the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Open the navigation drawer from the start edge
            DrawerLayout drawerLayout = drawer;
            View drawerView = drawerLayout.d(Gravity.START);
            if (drawerView == null) {
                throw new IllegalArgumentException("No drawer view found with gravity "
                        + DrawerLayout.i(Gravity.START));
            }
            drawerLayout.n(drawerView, true);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only request code 10 is handled; other codes pass to the superclass and nothing more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check for ACCESS_FINE_LOCATION and ACTIVITY_RECOGNITION.
        if (requestCode == 10) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i("FAMILY_MAP", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && (grantResults.length == 1 || grantResults[1]== PackageManager.PERMISSION_GRANTED)) {

                // Reached when the first result is granted and the second is granted or absent.
                // Example on Android 10 or later: [granted, granted, denied] asks for
                // ACTIVITY_RECOGNITION; its answer [granted] has length 1, comes back here and
                // stops, as length is not above 2. [granted, denied] goes to the snackbar instead.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                    // From Android 10 (Q) on, a third result is read. The new request reuses code
                    // 10, so its one-entry answer comes back through this method and, granted, ends here.
                    if (grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                        // Request ACTIVITY_RECOGNITION.
                        ActivityCompat.requestPermissions(FamilyTracker.this,
                                new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 10);
                    }
                }
                else {
                    Log.i("FAMILY_MAP", "Permission was granted");
                }


            } else {
                // Permission denied: notify the user via a SnackBar that a core permission was
                // rejected and offer the settings action.

                Snackbar snackbar = Snackbar.make(
                        findViewById(R.id.map), R.string.permission_denied_explanation, Snackbar.LENGTH_INDEFINITE);
                // Mode 0 of SettingsClickListener is used for the snackbar action; the snackbar
                // stays until dismissed.
                snackbar.setAction(R.string.settings, new SettingsClickListener(this,0));
                snackbar.show();
            }
        }


    }

    /**
     * Rebuilds the screen from the saved circle name on every return. The listeners are set again
     * and the add button enabled again, undoing the disable of its click. Any exception from the
     * ad setup is logged, so the screen still opens without it.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        loadCurrentUserId();
        if(hidden)
        {
            Drawable myHideFabDrawable =ResourcesCompat.getDrawable(getResources(),R.drawable.ic_user_dp,null);
            hideButton.setIcon(myHideFabDrawable);
        }

        selectedCircle = NotificationHelper.prefs.getString("selectedCircle", "family");
        // Called after onPause removed the listeners, so the circle is fetched and subscribed
        // again here.
        loadCircleMembers(selectedCircle);
        listenToCircle(selectedCircle);
        refreshCircleSpinner();
        circleSpinner.setSelection(circleAdapter.getPosition(selectedCircle));

        // Usually still empty here, because the fetches above are asynchronous; updateCameraBounds
        // shows the button later.
        if (markers.size() > 1) {
            hideButton.setVisibility(View.VISIBLE);
        }
        recenterButton.setOnClickListener(recenterListener);
        hideButton.setOnClickListener(hideListener);
        addPersonButton.setEnabled(true);
        addPersonButton.setOnClickListener(addPersonListener);

        // Load an ad.
        if(NetworkStateChecker.isNetworkAvailable()) {
        try {
            d4.h_2.a(this,new DeferredInitTask(this));
            adView.a(new d4.c_2(new d4.c_2.a_2()));
            adView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        }
    }

    /**
     * The adapter ends up as the placeholder, then each circle name, then the add-circle item;
     * circles {family, work} give four rows, with the names at 1 and 2 in HashMap order, which is
     * not sorted. The profile's circle data must be non-null, as the loop dereferences it.
     */
    public void refreshCircleSpinner() {
        if (circleAdapter!= null){
            circleAdapter.clear();}
        // Retrieve the circles of the current user
        circles = NotificationHelper.currentProfile.getCircleData();

        // Add a "Select" option
        circleAdapter.add(getString(R.string.select_text_for_spinner_or_dropdown));

        // Add each circle name to the adapter
        for (Map.Entry<String, Object> entry : circles.entrySet()) {
            circleAdapter.add(entry.getKey());
        }

        // Add an "Add new circle" option
        circleAdapter.add(getString(R.string.addNewCircle));

        // Set the dropdown view resource
        circleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Runs before onPostResume, which therefore always finds hidden false.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Each resume clears the static hidden flag and resets the hide icon. A member hidden on
        // this screen's map (a new screen has none yet) is shown and framed again.
        if (hidden && map != null && selectedMarker != null) {
            selectedMarker.e(true);
            markers.put(selectedName, selectedMarker);
        }
        hidden=false;
        Drawable myHideFabDrawable =ResourcesCompat.getDrawable(getResources(),R.drawable.ic_user_dp,null);
        hideButton.setIcon(myHideFabDrawable);

        // The same navListener instance as in onCreate is set again on every resume.
        navigationView.setNavigationItemSelectedListener(navListener);

    }

    /**
     * map is assigned first so that the listeners below and later member updates have it. The
     * location dialog appears only when neither fine nor coarse location is granted; the battery
     * dialog appears on Android 6 or later while the app is not exempt from battery optimization,
     * and both can open together. The user document is then fetched for FamilyDataLoadCallback in
     * mode 0.
     */
    @Override
    public void v(b_2 googleMap) {

        map=googleMap;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            AlertController.AlertParams params = builder.P;
            params.mIconId = R.drawable.ic_map_marker;
            params.mTitle = "Disclaimer";
            builder.setMessage(R.string.desclaimer);
            // Modes 0 and 1 of PermissionDialogListener answer Ok and Cancel on the location
            // dialog; the battery dialog below uses 3 and 4.
            PermissionDialogListener okListener = new PermissionDialogListener(this, 0);
            params = builder.P;
            params.mPositiveButtonText = "Ok";
            params.mPositiveButtonListener = okListener;
            PermissionDialogListener cancelListener = new PermissionDialogListener(this, 1);
            params.mNegativeButtonText = "Cancel";
            params.mNegativeButtonListener = cancelListener;
            builder.create().show();
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if(!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                AlertController.AlertParams params = builder.P;
                params.mIconId = R.mipmap.ic_app_icon;
                params.mTitle = "Turn off Battery Optimization";
                builder.setMessage(R.string.battery_optimization_message);
                PermissionDialogListener okListener = new PermissionDialogListener(this, 3);
                params = builder.P;
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = okListener;
                PermissionDialogListener cancelListener = new PermissionDialogListener(this, 4);
                params.mNegativeButtonText = "Cancel";
                params.mNegativeButtonListener = cancelListener;
                builder.create().show();
            }
        }
        b_2 googleMap1 = this.map;
        // Four FamilyTrackerBillingListener instances, modes 0 to 3, are each wrapped and passed
        // to one method of map; any RemoteException is rethrown as the unchecked g6.e_2.
        FamilyTrackerBillingListener listener0 = new FamilyTrackerBillingListener(this,0);
        try {
            googleMap1.a.W2(new e6.f_2(listener0));
        } catch (RemoteException e) {
            throw new g6.e_2(e);
        }

        b_2 googleMap2 = this.map;
        FamilyTrackerBillingListener listener1 = new FamilyTrackerBillingListener(this,1);
        try {
            googleMap2.a.u0(new e6.n_2(listener1));
        } catch (RemoteException e) {
            throw new g6.e_2(e);
        }

        b_2 googleMap3 = this.map;
        FamilyTrackerBillingListener listener2 = new FamilyTrackerBillingListener(this,2);
        try {
            googleMap3.a.F3(new e6.m_2(listener2));
        } catch (RemoteException e) {
            throw new g6.e_2(e);
        }

        b_2 googleMap4 = this.map;
        FamilyTrackerBillingListener listener3 = new FamilyTrackerBillingListener(this,3);
        try {
            googleMap4.a.X4(new e6.k_2(listener3));
        } catch (RemoteException e) {
            throw new g6.e_2(e);
        }

        NotificationHelper.firebaseConfig.userDocument()
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FamilyDataLoadCallback(this,0))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, Throwable::printStackTrace);

    }
    /**
     * Another retry of loadCurrentUserId, for a user that signed in after the constructor ran.
     */
    @Override
    public void onStart(){
        super.onStart();
        loadCurrentUserId();
    }
}
