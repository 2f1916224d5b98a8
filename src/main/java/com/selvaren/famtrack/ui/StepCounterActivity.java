/*
 * Shows today's step count, distance, calories and progress toward a rolling goal, and counts new
 * steps from the device step-detector sensor. Daily totals and a goal level live in shared
 * preferences, read both through the stepStore helper and through NotificationHelper.prefs. The
 * day is checked before each read so the count restarts each new day. On create the screen either
 * launches a FirebaseUI sign-in or loads the signed-in user's lifetime data through
 * LifetimeStepsListener. The isStepsCounterRunning flag is set true on create and false on
 * destroy, and the user document is refreshed on destroy when a sensor was found.
 */
package com.selvaren.famtrack.ui;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ErrorPrinter;
import app.callbacks.PedometerSyncCallback;
import app.callbacks.StepProgressAnimatorListener;
import app.helpers.NetworkStateChecker;
import app.helpers.NotificationHelper;
import app.helpers.PreferencesHelper;
import listeners.LifetimeStepsListener;

import com.facebook.login.LoginManager;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.selvaren.famtrack.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StepCounterActivity extends AppCompatActivity implements SensorEventListener
{
    public SensorManager sensorManager;
    public Sensor stepSensor;
    public PreferencesHelper stepStore;
    public TextView currentStepsView, lifetimeStepsView, currentMilesView, lifetimeMilesView, lifetimeValueView;
    public ProgressBar progressBar;
    public AdView adView;
    public ConstraintLayout linearLayout;
    public static final int RESULT_NONE = 0;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires. A successful sign-in stores the user in
     * NotificationHelper.currentUser and loads lifetime data. Any other result signs out of
     * Firebase, the Facebook login manager and FirebaseUI, then shows a toast.
     */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), result ->
    {
        if (result.getResultCode() == RESULT_OK){
            NotificationHelper.currentUser = FirebaseAuth.getInstance().getCurrentUser();
            NotificationHelper.firebaseConfig.userDocument().get()
                    .addOnSuccessListener(new LifetimeStepsListener(this))
                    .addOnFailureListener(ErrorPrinter.DEFAULT_INSTANCE);
        }
        else
        {
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            AuthUI.getInstance().signOut(this.getApplicationContext());
            Toast.makeText(StepCounterActivity.this, "Login Cancelled", Toast.LENGTH_SHORT).show();
        }
    });

    /**
     * Hands the fetched user document to PedometerSyncCallback.INSTANCE and attaches no failure
     * listener. onDestroy calls it only when a step sensor was found.
     */
    public static void refreshUserData() {
        NotificationHelper.firebaseConfig.userDocument().get().addOnSuccessListener(PedometerSyncCallback.INSTANCE);
    }

    /**
     * The date is compared as a "dd/MM/yyyy" string. Any mismatch, including the empty default on
     * first run, stores today's date and sets currentSteps back to 0 and counter back to 1.
     */
    public final void resetStepsIfNewDay()
    {
        // The date is formatted in the device's default time zone, so the daily reset follows
        // local midnight.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        String lastDate = stepStore.prefs.getString("lastDate", "");

        if (lastDate != null && (lastDate.isEmpty() || !lastDate.equals(currentDate))) {
            stepStore.editor.putString("lastDate", currentDate).apply();
            stepStore.editor.putInt("currentSteps", 0).apply();
            stepStore.editor.putInt("counter", 1).apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_counter);
        linearLayout = findViewById(R.id.rootContainer);

        if (linearLayout != null)
            linearLayout.setVisibility(View.VISIBLE);

        stepStore = new NotificationHelper(this).preferencesHelper;
        NotificationHelper.prefs.edit().putBoolean("isStepsCounterRunning", true).apply();
        currentStepsView = findViewById(R.id.currentStepsValue);
        currentMilesView = findViewById(R.id.currentMiles);
        lifetimeStepsView = findViewById(R.id.lifetimeStepsValue);
        lifetimeMilesView = findViewById(R.id.lifetimeMiles);
        TextView currentCaloriesView = findViewById(R.id.todayValue);
        lifetimeValueView = findViewById(R.id.lifetimeValue);
        progressBar = findViewById(R.id.curStepsCounter);
        adView = findViewById(R.id.adView);
        // Runs before currentSteps is read so a count left from an earlier day is zeroed before it
        // is shown.
        resetStepsIfNewDay();
        int currentSteps = stepStore.prefs.getInt("currentSteps", 0);
        int counter = NotificationHelper.prefs.getInt("counter", 1);
        // The goal grows in steps of 1000 per counter level, and progress is an integer percent of
        // it: 1500 steps at counter 2 gives a target of 2000 and progress 150000 / 2000 = 75.
        int targetSteps = counter * 1000;
        int progressValue = (currentSteps * 100) / targetSteps;
        currentStepsView.setText(getString(R.string.current_steps_value, currentSteps, targetSteps));
        // Uses 2000 steps per mile and 1250 per kilometre with integer division, so 4100 steps
        // shows 2 miles and 3 kms.
        String milesString = (currentSteps / 2000) + " miles/" + (currentSteps / 1250) + " kms";
        currentMilesView.setText(getString(R.string.miles, milesString));
        // Uses 0.04 calories per step, so 1500 steps shows 60.0.
        currentCaloriesView.setText(getString(R.string.calories, (currentSteps * 0.04)));
        // Animates from 0 up to the computed percent over one second. Each intermediate value goes
        // to StepProgressAnimatorListener.
        ValueAnimator animator = ValueAnimator.ofInt(0, progressValue);
        animator.setDuration(1000);
        animator.addUpdateListener(new StepProgressAnimatorListener(this));
        animator.start();

        // Without a signed-in user, a FirebaseUI sign-in intent is built and its result goes to
        // loginLauncher. Otherwise the user document is fetched directly for lifetime totals.
        if (NotificationHelper.currentUser == null)
        {
            // Choose authentication providers
            List<AuthUI.IdpConfig> providers;

            // The env string resource picks the provider list: three providers when it equals
            // TEST, two otherwise.
            if (getString(R.string.env).equals("TEST"))
            {
                providers = Arrays.asList(
                        new AuthUI.IdpConfig.c_2().build(),
                        new AuthUI.IdpConfig.e_2().build(),
                        new AuthUI.IdpConfig.d_3().build()
                );
            }
            else
            {
                providers = Arrays.asList(
                        new AuthUI.IdpConfig.e_2().build(),
                        new AuthUI.IdpConfig.d_3().build()
                );
            }

            // Create and launch sign-in intent
            AuthUI.SignInIntentBuilder signInBuilder = AuthUI.getInstance().createSignInIntentBuilder();
            signInBuilder.setAvailableProviders(providers);
            signInBuilder.f_3 = true;
            signInBuilder.g = true;
            signInBuilder.setLogo(R.drawable.safecircle_logo);
            signInBuilder.setTheme(R.style.AppTheme);
            signInBuilder.setTosAndPrivacyPolicyUrls("https://legal.example/termsofuse.php",
                    "https://legal.example/privacypolicy.php");

            // Launched with no extra launch options.
            loginLauncher.launch(signInBuilder.build(), null);
        }
        else
            NotificationHelper.firebaseConfig.userDocument().get().addOnSuccessListener(new LifetimeStepsListener(this));

        // Get an instance of the SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if (sensorManager != null)
        {
            // The step detector sends one event per detected step, and onSensorChanged adds each
            // one to the stored count.
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (stepSensor != null)
                sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI);
            else
                Toast.makeText(this, "No Step Counter Sensor !", Toast.LENGTH_SHORT).show();
        }

        // An ad is requested only while the network is reachable, and the ad view is made visible
        // here.
        if (NetworkStateChecker.isNetworkAvailable())
        {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Clears notification id 3 when this screen opens. Any exception is only printed so the
        // rest of onCreate is unaffected.
        try
        {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(3);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostResume()
    {
        super.onPostResume();
        // Repeats the sensor lookup and ad request on every resume. It does not change the ad
        // view's visibility.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if (sensorManager != null)
        {
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (stepSensor != null)
                sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI);
            else
                Toast.makeText(this, "No Step Counter Sensor !", Toast.LENGTH_SHORT).show();
        }

        if (NetworkStateChecker.isNetworkAvailable())
        {
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // Checked on each event so that steps taken after midnight add onto a fresh zero count.
        resetStepsIfNewDay();
        // For the step detector this value is 1.0 per step, truncated to int and added to the
        // stored total, which is saved at once.
        float steps = event.values[0];
        int currentSteps = stepStore.prefs.getInt("currentSteps", 0);
        int updatedSteps = (int) steps + currentSteps;
        stepStore.editor.putInt("currentSteps", updatedSteps).apply();
        int counter = NotificationHelper.prefs.getInt("counter", 1);
        int targetSteps = counter * 1000;
        // Scaled by 100 before dividing so the integer result is a percent rather than always 0 or
        // 1.
        int scaledSteps = updatedSteps * 100;
        int progressValue = scaledSteps / targetSteps;
        progressBar.setProgress(progressValue);
        currentStepsView.setText(getString(R.string.current_steps_value, updatedSteps, targetSteps));
        String milesString = (updatedSteps / 2000) + " miles/" + (updatedSteps / 1250) + " kms";
        currentMilesView.setText(getString(R.string.miles, milesString));

        // Once the total passes the target, the counter rises by one and progress is recomputed
        // against the larger goal. For example, 1001 steps at counter 1 gives counter 2 and
        // progress 100100 / 2000 = 50, which replaces the value set above.
        if (targetSteps - updatedSteps < 0)
        {
            counter = counter + 1;
            NotificationHelper.prefs.edit().putInt("counter", counter).apply();
            progressValue = scaledSteps / (counter * 1000);
            progressBar.setProgress(progressValue);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onDestroy()
    {
        // The user document is refreshed only when a step sensor was found. The listener is then
        // removed and the running flag is cleared before the superclass teardown.
        if (stepSensor != null)
            refreshUserData();

        sensorManager.unregisterListener(this);
        NotificationHelper.prefs.edit().putBoolean("isStepsCounterRunning", false).apply();
        super.onDestroy();
    }
}
