/*
 * Runs the app's main screen: sign-in, the panic button, a marker for the user's own position, and
 * the way into the family tracker. onCreate connects the buttons and asks the map fragment for its
 * map, which reaches this activity through v(). v() may show the permission disclaimer and the
 * battery prompt, then fetches the last known location, whose result goes to MainActivityCallback
 * with index 1. Location updates run from onResume to onPause and go to updateLocation() once
 * googleMap is set. updateLocation() moves the own marker and the camera and copies the position
 * into the current profile. The login button's text decides what a tap does: the login text opens
 * sign-in, and the find-family text opens FamilyTracker.
 */
package com.selvaren.famtrack.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import helpers.FirebaseConfig;
import app.helpers.NotificationHelper;

import com.facebook.login.LoginManager;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.GeoPoint;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.LocationData;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.receivers.BatteryBroadcastReceiver;

import com.google.android.gms.location.LocationCallback;

import app.callbacks.ErrorPrinter;
import app.callbacks.MainActivityCallback;
import app.callbacks.MainPermissionClickListener;
import callbacks.SettingsClickListener;
import com.google.android.gms.location.FusedLocationProviderClient;

import f.s_2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.DocumentSnapshot;

public class MainActivity extends FragmentActivity implements e6.d_2 {
    /**
     * Static and shared across instances. It is reset to "" in onResume when no user is signed in,
     * and updateLocation uses it both as the marker's title field and as the key for the marker
     * image.
     */
    public static String familyId = "";
    public static String userName;
    /**
     * Null until v() stores it; the location callback checks it before drawing anything.
     */
    public e6.b_2 googleMap;
    public MaterialButton loginButton, panicButton;
    public FirebaseConfig dataStore;
    public AdView adView;
    public Location lastLocation;
    /**
     * Registered in onStart and unregistered in onStop. The two calls must stay paired, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    public BroadcastReceiver batteryReceiver;
    public ConstraintLayout rootContainer;
    public NotificationHelper appHelper;
    /**
     * A single instance, so the removeLocationUpdates call in onPause cancels the same
     * registration that startLocationUpdates made.
     */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            lastLocation = locationResult.getLastLocation();
            // Until the map is handed over the fix is only kept; v() then draws the last known one
            if (googleMap != null)
                updateLocation(lastLocation);
        }
    };
    /**
     * Works before the profile has loaded: until NotificationHelper.currentProfile is set, the
     * fixed default text is sent.
     */
    public final View.OnClickListener panicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            User finder = NotificationHelper.currentProfile;
            if (finder != null) {
                appHelper.sendEmergencyMessage(finder.getEmergencyMessage());
            } else {
                // Send the default emergency message
                appHelper.sendEmergencyMessage("I am in Emergency. Please reach to me immediately.");
            }
        }
    };
    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed; the activity-result API requires this to happen before the activity is started.
     */
    public final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    // Any result code other than RESULT_OK, including the user backing out of the
                    // sign-in screen, goes to the else branch.
                    if (activityResult.getResultCode() == RESULT_OK) {
                        NotificationHelper.currentUser = FirebaseAuth.getInstance().getCurrentUser();
                        // Successfully signed in
                        loadUserProfile();
                        // Changing the text changes what the next tap on the login button does,
                        // because loginClickListener branches on this text.
                        loginButton.setText(R.string.btn_find_family);
                        loginButton.setOnClickListener(loginClickListener);
                        panicButton.setVisibility(View.VISIBLE);
                        panicButton.setOnClickListener(panicClickListener);
                        // Uses the same locationCallback as onResume, so onPause still removes
                        // whatever this call starts.
                        startLocationUpdates();
                        // Defaults to true, so WelcomeActivity opens after every successful
                        // sign-in until that preference is stored as false somewhere.
                        boolean isFirstTimeLaunch = appHelper.preferencesHelper.prefs.getBoolean("IsFirstTimeLaunch", true);
                        if (isFirstTimeLaunch) {
                            Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
                            intent.putExtra("userId", NotificationHelper.currentUser.getUid());
                            startActivity(intent);
                        }
                    } else {
                        // Sign in failed
                        FirebaseAuth.getInstance().signOut();
                        LoginManager.a().d();
                        AuthUI.a().d(getApplicationContext());
                        Toast.makeText(MainActivity.this, "Login Cancelled", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
    public final View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Choose authentication providers and create intent for login activity
                if (loginButton.getText().equals(getString(R.string.btn_login))) {
                    List<AuthUI.d_2> providers;
                    // With R.string.env set to TEST, a third provider is added at the front of the
                    // list; other environments get only the two.
                    if (getString(R.string.env).equals("TEST")) {
                        providers = Arrays.asList(
                                new AuthUI.d_2.c_2().a(),
                                new AuthUI.d_2.e_2().a(),
                                new AuthUI.d_2.d_3().a()
                        );
                    } else {
                        providers = Arrays.asList(
                                new AuthUI.d_2.e_2().a(),
                                new AuthUI.d_2.d_3().a()
                        );
                    }
                    // Create and launch sign-in intent
                    AuthUI.c_2 signInBuilder = AuthUI.a().new e_2(null);
                    signInBuilder.b(providers);
                    signInBuilder.f_3 = true;
                    signInBuilder.g = true;
                    signInBuilder.b = R.drawable.safecircle_logo;
                    signInBuilder.c(R.style.AppTheme);
                    signInBuilder.d = "https://app.example/termsofuse.php";
                    signInBuilder.e = "https://app.example/privacypolicy.php";
                    // The result of this launch comes back to signInLauncher's callback above.
                    signInLauncher.launch(signInBuilder.a(), null);
                } else if (NotificationHelper.currentUser != null && (loginButton.getText().equals(getString(R.string.btn_find_family)))) {
                    // Disables the button so repeated taps can't open several trackers; nothing in
                    // this method enables it again.
                    loginButton.setEnabled(false);
                    view.setEnabled(false);
                    navigateToFamilyTracker(NotificationHelper.currentUser.getUid());
                }
            } catch (Exception e) {
                // Any exception from either branch is only printed, so the tap has no further
                // effect.
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the user's document and hands it, on the main thread, to MainActivityCallback with
     * index 0; failures go to ErrorPrinter.
     */
    public final void loadUserProfile() {
        Task<DocumentSnapshot> task = dataStore.userDocument().get();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MainActivityCallback(MainActivity.this, 0));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
    }

    /**
     * Needs googleMap to be set. It stores the location, replaces the own marker at the new
     * position, moves the camera there, and records the position on the loaded profile, in that
     * order.
     */
    public final void updateLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
        final LatLng here = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        // Add a marker at the current location and move the camera
        g6.d_2 markerOptions = new g6.d_2();
        markerOptions.I0(here);
        markerOptions.r = familyId;
        markerOptions.t = g6.b_2.a(appHelper.createMarkerIcon(this, appHelper.getImage(familyId)));
        // The marker from the previous call is kept statically in NotificationHelper.ownMarker. It
        // goes through previousMarker.a.e() before the new marker takes its place.
        g6.c_2 previousMarker = NotificationHelper.ownMarker;
        if (previousMarker != null) {
            try {
                previousMarker.a.e();
            } catch (RemoteException e) {
                // g6.e_2 is thrown without a throws clause, so it is unchecked. Any remote failure
                // here, or in the camera steps below, ends the update before the profile is
                // touched.
                throw new g6.e_2(e);
            }
        }
        NotificationHelper.ownMarker = googleMap.a(markerOptions);
        if (NotificationHelper.ownMarker != null) {
            NotificationHelper.ownMarker.c(here);
            NotificationHelper.ownMarker.e(true);
        }
        l5.b_2 cameraUpdate;
        try {
            f6.a_2 cameraFactory = e6.a_2.a;
            Preconditions.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized");
            // The camera update is built from the same here position, with 15.0F as its second
            // argument.
            cameraUpdate = cameraFactory.k4(here, 15.0F);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RemoteException e) {
            throw new g6.e_2(e);
        }
        try {
            googleMap.a.s2(cameraUpdate);
        } catch (RemoteException e) {
            throw new g6.e_2(e);
        }
        // The activity label comes from the lastActivity preference and is "Stationary" when
        // nothing is stored. The data is attached only to an already loaded profile and is not
        // written to Firestore here.
        LocationData locationData = new LocationData(new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude()), NotificationHelper.prefs.getString("lastActivity", "Stationary"));
        if (NotificationHelper.currentProfile != null)
            NotificationHelper.currentProfile.setLocationData(locationData);
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // isRatingGiven defaults to false, so leaving the app goes to RatingActivity until that
        // flag is stored; after that it goes to ExitActivity. Either way this activity finishes.
        if (!NotificationHelper.prefs.getBoolean("isRatingGiven", false)) {
            Intent intent = new Intent(MainActivity.this, RatingActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(MainActivity.this, ExitActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loginButton.setOnClickListener(loginClickListener);
        panicButton.setOnClickListener(panicClickListener);
        // The current user is read again on every resume, so a sign-out that happened elsewhere
        // shows up here as the login state.
        NotificationHelper.currentUser = dataStore.auth.getCurrentUser();
        if (NotificationHelper.currentUser != null)
            loadUserProfile();
        else {
            panicButton.setVisibility(View.INVISIBLE);
            loginButton.setText(R.string.btn_login);
            familyId = "";
            // The container is hidden and the button re-enabled only when the container exists;
            // onCreate disabled the button under the same condition.
            if (rootContainer != null) {
                rootContainer.setVisibility(View.GONE);
                loginButton.setEnabled(true);
            }
        }
        // Runs whether or not anyone is signed in. Only the permission check inside decides
        // whether updates start.
        startLocationUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        batteryReceiver = new BatteryBroadcastReceiver();
        appHelper = new NotificationHelper(this);
        dataStore = NotificationHelper.firebaseConfig;
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);
        rootContainer = findViewById(R.id.rootContainer);
        loginButton = findViewById(R.id.login);
        panicButton = findViewById(R.id.panicButton);
        // The container stays visible and the login button disabled until onResume or the profile
        // callbacks change them.
        if (rootContainer != null) {
            rootContainer.setVisibility(View.VISIBLE);
            loginButton.setEnabled(false);
        }
        if (panicButton != null)
            panicButton.setOnClickListener(panicClickListener);
        if (loginButton != null)
            loginButton.setOnClickListener(loginClickListener);
        adView = findViewById(R.id.adView);
    }

    /**
     * Asks for high accuracy every 30 seconds, and no more often than every 15 seconds. Updates
     * are requested only when both fine and coarse permission are granted; otherwise nothing
     * happens until the next call from onResume, sign-in or the permission result.
     */
    public final void startLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(15 * 1000);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            appHelper.locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the request made in onResume, so no updates reach the callback while the
        // activity is paused.
        appHelper.locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onStart() {
        // Registers before super.onStart and unregisters before super.onStop, which keeps the two
        // calls symmetric.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(batteryReceiver);
        super.onStop();
    }

    @Override
    public void v(e6.b_2 googleMap) {
        this.googleMap = googleMap;
        // The disclaimer appears only when neither location permission is granted. Its buttons go
        // to MainPermissionClickListener with codes 0 and 1.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            AlertController.AlertParams params = builder.P;
            params.mIconId = R.drawable.ic_map_marker;
            params.mTitle = "Disclaimer";
            builder.setMessage(R.string.desclaimer);
            params.mPositiveButtonText = "Ok";
            params.mPositiveButtonListener = new MainPermissionClickListener(this, 0);
            params.mNegativeButtonText = "Cancel";
            params.mNegativeButtonListener = new MainPermissionClickListener(this, 1);
            builder.create().show();
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Check if we're running on Android 6.0 (M) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            // The prompt appears every time v() runs while the app is still subject to battery
            // optimization. Its buttons use listener codes 2 and 3, and it can appear on top of
            // the disclaimer.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                AlertController.AlertParams params = builder.P;
                params.mIconId = R.mipmap.ic_app_icon;
                params.mTitle = "Turn off Battery Optimization";
                builder.setMessage(R.string.battery_optimization_message);
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = new MainPermissionClickListener(this, 2);
                params.mNegativeButtonText = "Cancel";
                params.mNegativeButtonListener = new MainPermissionClickListener(this, 3);
                builder.create().show();
            }
        }

        // Fetch the last known location
        FusedLocationProviderClient locationClient = appHelper.locationClient;
        a5.ApiTaskCall.Builder callBuilder = a5.ApiTaskCall.builder();
        callBuilder.remoteCall = new s_2(locationClient);
        callBuilder.methodKey = 2414;
        // The read's result goes to MainActivityCallback with index 1 on the main thread. Only a
        // success listener is attached.
        Task pendingResult = locationClient.doRead(0, callBuilder.build());
        pendingResult.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MainActivityCallback(MainActivity.this, 1));
    }

    private void navigateToFamilyTracker(String userId) {
        Intent intent = new Intent(this, FamilyTracker.class);
        // The tracker receives the signed-in user's uid under the "userId" extra.
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled; any other code returns after the super call.
        int Request_Code_Background_Location_Permission = 1000;
        if (requestCode != Request_Code_Background_Location_Permission)
            return;
        if (grantResults.length <= 0 && grantResults.length == permissions.length) {
            Log.i("MAIN_SCREEN", "User interaction was cancelled.");
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // On Q and later a third result decides whether the grant is logged, but location
            // updates start whenever the first two results are granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    || grantResults[2] == PackageManager.PERMISSION_GRANTED)
                Log.i("MAIN_SCREEN", "Permission granted");
            startLocationUpdates();
        } else {
            // An indefinite snackbar on the map view; its settings action goes to
            // SettingsClickListener with code 0.
            Snackbar snackbar = Snackbar.make(
                    findViewById(R.id.map),
                    R.string.permission_denied_explanation
                    ,
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.settings, new SettingsClickListener(this, 0));
            snackbar.show();
        }
    }
}
