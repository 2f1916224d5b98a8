/*
 * Shows a screen with a spinner of the user's circles, an auth code field, an error view and an
 * add button, plus a banner ad when NetworkStateChecker allows ads. The spinner lists a
 * placeholder, the circle names from the shared current profile and a final add-new entry. Picking
 * add-new opens a dialog whose Add button goes to AddCircleClickListener; picking a real circle
 * stores its name in selectedCircle. The add button is given to ButtonClickListener together with
 * this activity, whose public fields it can read.
 */
package com.selvaren.famtrack.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import callbacks.ButtonClickListener;
import callbacks.AddCircleClickListener;
import app.callbacks.DialogCancelListener;
import app.helpers.NetworkStateChecker;
import app.helpers.NotificationHelper;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.selvaren.famtrack.R;

import d4.c_2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AddMember extends AppCompatActivity {
    public static final int defaultValue = 0;
    public String testValue = "test";
    public String selectedCircle;
    public HashMap<String, Object> circleData;
    public ArrayAdapter<String> circleAdapter;
    public MaterialButton addButton;
    public EditText authCodeInput;
    public String selectedCircleName;
    public TextView errorView;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // The new instance is not kept; the code below reads NotificationHelper's static prefs and
        // currentProfile.
        new NotificationHelper(this);
        adView = findViewById(R.id.adView);
        if (NetworkStateChecker.shouldShowAds()) {
            // Any ad failure is caught and printed, and the rest of the screen still loads.
            try {
                adView.setVisibility(View.VISIBLE);
                c_2 adRequest = new c_2(new c_2.a_2());
                adView.a(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        addButton = findViewById(R.id.addButton);
        authCodeInput = findViewById(R.id.authCode);
        errorView = findViewById(R.id.error);
        // Falls back to "family" when no circle has been saved.
        selectedCircle = NotificationHelper.prefs.getString("selectedCircle", "family");
        circleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        // Must run before getPosition below; if the saved name is not in the list, getPosition
        // returns -1.
        loadCircles();
        Spinner spinner = findViewById(R.id.myCircles);
        spinner.setAdapter(circleAdapter);
        int selectedCircleIndex = circleAdapter.getPosition(selectedCircle);
        spinner.setSelection(selectedCircleIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedItem = adapterView.getSelectedItem().toString();
                if (selectedItem.equals(getString(R.string.addNewCircle))) {
                    LayoutInflater layoutInflater = AddMember.this.getLayoutInflater();
                    // Because a non-null root is passed, inflate attaches the layout and returns
                    // that new LinearLayout, and newCircleName is still found inside it.
                    View addCircle = layoutInflater.inflate(R.layout.circle_add, new LinearLayout(AddMember.this));
                    EditText newCircleName = addCircle.findViewById(R.id.newCircleName);
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(AddMember.this);
                    // The dialog is set up by writing the builder's AlertParams fields directly
                    // instead of calling its setter methods.
                    AlertController.AlertParams params = dialogBuilder.P;
                    params.mTitle = "Enter New Circle Name";
                    params.mView = addCircle;
                    params.mPositiveButtonText = "Add";
                    params.mPositiveButtonListener = new AddCircleClickListener(AddMember.this, newCircleName);
                    params.mNegativeButtonText = "Cancel";
                    params.mNegativeButtonListener = DialogCancelListener.INSTANCE;
                    dialogBuilder.show();
                } else if (!selectedItem.equals(getString(R.string.select_text_for_spinner_or_dropdown))) {
                    selectedCircle = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        addButton.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * Clearing first lets repeated calls rebuild the list without duplicates. Example: circles
     * {family, work} give [placeholder, the two names in HashMap order, add-new], so only the
     * first and last positions are fixed.
     */
    public void loadCircles() {
        circleAdapter.clear();
        circleData = NotificationHelper.currentProfile.getCircleData();
        circleAdapter.add(getString(R.string.select_text_for_spinner_or_dropdown));
        for (HashMap.Entry<String, Object> entry : circleData.entrySet()) {
            circleAdapter.add(entry.getKey());
        }
        circleAdapter.add(getString(R.string.addNewCircle));
        circleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
