/*
 * Edits the signed-in user's profile and circle membership. onCreate binds the views, then loads
 * the user's document into the shared NotificationHelper.currentProfile and fills the fields and
 * member list from it. save and refreshMembers both work on that shared object, so they depend on
 * the load having finished. Each member row fetches its own document to show a name, and only then
 * enables its delete, which goes through confirmDelete. A photo tap runs pickPhoto, which asks for
 * storage read permission when it is missing and retries from onRequestPermissionsResult; the
 * picked image reaches storePhoto through photoPicker.
 */
package com.selvaren.famtrack.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertController;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.callbacks.DeleteConfirmListener;
import app.callbacks.ErrorPrinter;
import app.callbacks.ProfileDialogClickListener;
import app.errors.ErrorReporter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.TaskExecutors;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.storage.FirebaseStorage;

/**
 * The user's profile: names and emergency message, the picture, and the members of each circle, each of
 * which can be deleted from its circle.
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * Marks this screen's permission request, so onRequestPermissionsResult can ignore all others.
     */
    public static final int MEDIA_PERMISSION_CODE = 20;
    public EditText firstName, lastName, emergencyMessage;
    public CircleImageView profileImage;
    public LinearLayout members;
    public String userId;

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires; results go to storePhoto.
     */
    public final ActivityResultLauncher<Intent> photoPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::storePhoto);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        new NotificationHelper(this);
        userId = getIntent().getStringExtra("userId");
        // The title extra is optional; without it the default title stays.
        if (getIntent().getStringExtra("title") != null)
            setTitle(getIntent().getStringExtra("title"));
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        emergencyMessage = findViewById(R.id.emergencyMessage);
        profileImage = findViewById(R.id.profileImage);
        members = findViewById(R.id.members);
        profileImage.setOnClickListener(view -> pickPhoto());
        findViewById(R.id.save).setOnClickListener(view -> save());
        // Fetches users/<uid> of the signed-in account; the listeners run on the main thread
        // because they set view text.
        NotificationHelper.firebaseConfig.userDocument().get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
            NotificationHelper.currentProfile = ((DocumentSnapshot) result).toObject(User.class);
            // A missing document gives null, which is replaced by an empty User so the fields and
            // member list still have an object to read.
            if (NotificationHelper.currentProfile == null)
                NotificationHelper.currentProfile = new User();
            firstName.setText(NotificationHelper.currentProfile.getFirstName());
            lastName.setText(NotificationHelper.currentProfile.getLastName());
            emergencyMessage.setText(NotificationHelper.currentProfile.getEmergencyMessage());
            refreshMembers();
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorReporter(this));
    }

    /**
     * Trims all three fields, then writes the whole profile with set and no merge options, so the
     * document becomes exactly this object, circle data included.
     */
    public void save() {
        User profile = NotificationHelper.currentProfile;
        profile.setFirstName(firstName.getText().toString().trim());
        profile.setLastName(lastName.getText().toString().trim());
        profile.setEmergencyMessage(emergencyMessage.getText().toString().trim());
        NotificationHelper.firebaseConfig.userDocument().set(profile)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, written -> Toast.makeText(this, "Profile saved", Toast.LENGTH_SHORT).show())
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorReporter(this));
    }

    /**
     * Lists the members of each circle of the current profile, each with a delete that asks first.
     */
    @SuppressWarnings("unchecked")
    public void refreshMembers() {
        // Cleared first so that calling this again, for example after a delete, rebuilds the list
        // instead of appending to it.
        members.removeAllViews();
        // Each circle value must be a map from member key to DocumentReference; any other shape
        // fails the casts below.
        for (Map.Entry<String, Object> circle : NotificationHelper.currentProfile.getCircleData().entrySet()) {
            TextView circleName = new TextView(this);
            circleName.setText(circle.getKey());
            members.addView(circleName);
            for (Map.Entry<String, Object> member : ((Map<String, Object>) circle.getValue()).entrySet()) {
                LinearLayout row = new LinearLayout(this);
                TextView name = new TextView(this);
                Button delete = new Button(this);
                delete.setText("Delete");
                row.addView(name);
                row.addView(delete);
                // The row is added at once with an empty name and an inert button, so rows keep
                // circle order even though the fetches below finish in any order.
                members.addView(row);
                ((DocumentReference) member.getValue()).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
                    User user = ((DocumentSnapshot) result).toObject(User.class);
                    // If the member's document is missing, the member key is shown instead of a
                    // name.
                    String memberName = user == null ? member.getKey() : user.getFullName().trim();
                    name.setText(memberName);
                    // Delete only works once this fetch succeeds; on failure the error is printed
                    // and the button stays inert.
                    delete.setOnClickListener(view -> confirmDelete(circle.getKey(), member.getKey(), memberName));
                }).addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorPrinter.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Ok hands the circle, member key, root view and shown name to DeleteConfirmListener; Cancel
     * uses ProfileDialogClickListener with kind 1.
     */
    private void confirmDelete(String circle, String memberKey, String memberName) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        AlertController.AlertParams params = builder.P;
        params.mTitle = "Delete " + memberName + " from " + circle + "?";
        params.mPositiveButtonText = "Ok";
        params.mPositiveButtonListener = new DeleteConfirmListener(this, circle, memberKey, findViewById(R.id.activity_profile), memberName);
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = new ProfileDialogClickListener(this, 1);
        builder.show();
    }

    public void pickPhoto() {
        // With permission, the picker opens on any image type. Without it, the request is made and
        // the outcome comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            photoPicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null);
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MEDIA_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes only reach super.
        if (requestCode != MEDIA_PERMISSION_CODE)
            return;
        // An empty grantResults, as when the request is interrupted, counts as a refusal and shows
        // the explanation dialog instead of retrying.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Retrying pickPhoto now finds the permission and opens the picker.
            pickPhoto();
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            AlertController.AlertParams params = builder.P;
            params.mTitle = "Permission needed";
            builder.setMessage(R.string.media_permission_message);
            params.mPositiveButtonText = "Ok";
            // ProfileDialogClickListener with kind 0 handles the dialog's Ok.
            params.mPositiveButtonListener = new ProfileDialogClickListener(this, 0);
            builder.show();
        }
    }

    /**
     * A picked photo is stored under images/<uid>, and the profile points at that storage path.
     */
    public void storePhoto(ActivityResult result) {
        // A cancelled pick, or a result without a URI, changes nothing.
        if (result.getResultCode() != RESULT_OK || result.getData() == null || result.getData().getData() == null)
            return;
        Uri photo = result.getData().getData();
        // Needs a signed-in account. The object name uses the uid alone, so a new photo overwrites
        // the previous one at the same path.
        String uid = NotificationHelper.firebaseConfig.auth.getCurrentUser().getUid();
        FirebaseStorage.getInstance().getReference().child("images/" + uid).putFile(photo).addOnSuccessListener(TaskExecutors.MAIN_THREAD, stored -> {
            // The image is shown only after the upload succeeds, read again from the picked URI. A
            // read failure is only printed, and the profile is still updated.
            try (InputStream in = getContentResolver().openInputStream(photo)) {
                profileImage.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
            NotificationHelper.currentProfile.setPhotoUrl("/images/" + uid);
            // The whole current profile is written again; a failure is reported while the new
            // picture is already on screen.
            NotificationHelper.firebaseConfig.userDocument().set(NotificationHelper.currentProfile).addOnFailureListener(new ErrorReporter(this));
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorReporter(this));
    }
}
