/*
 * Robolectric tests cover the share-code screen, adding a family member by code, profile editing
 * with member deletion, and choosing a profile photo. withCode builds stored profiles whose code
 * is a set number of days old, and shownCode opens the share-code screen for such a profile and
 * checks that the shown code is the stored one and under a week old. TestSupport.signIn stores
 * each profile and makes that user the current one, so the last sign-in in a test decides whose
 * data the screens act on. Results are read back from the stored profile after idle, because the
 * screens write asynchronously.
 */
package com.selvaren.famtrack.ui;

import static com.selvaren.famtrack.TestSupport.findText;
import static com.selvaren.famtrack.TestSupport.idle;
import static com.selvaren.famtrack.TestSupport.profile;
import static com.selvaren.famtrack.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.AuthCodeData;
import com.selvaren.famtrack.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.helpers.NotificationHelper;
import com.google.firebase.Timestamp;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    /** A stored profile whose share code was made the given number of days ago. */
    private static User withCode(String code, int daysAgo) {
        User user = new User();
        user.setAuthCodeData(new AuthCodeData(code));
        // daysAgo is multiplied by a long, so 8 days (691,200,000 ms) is computed in long
        // arithmetic with no int overflow.
        user.getAuthCodeData().setTimestamp(new Timestamp(new java.util.Date(System.currentTimeMillis() - daysAgo * DAY)));
        return user;
    }

    private static String shownCode(User stored) {
        String uid = signIn("Sam", stored).getUid();
        ShareCodeActivity screen = Robolectric.buildActivity(ShareCodeActivity.class).setup().get();
        idle();
        String shown = ((TextView) screen.findViewById(R.id.authCode)).getText().toString();
        AuthCodeData kept = profile(uid).getAuthCodeData();
        assertEquals(shown, kept.getAuthCode());
        // Whether the code was kept or newly made, its timestamp must be under seven days old.
        assertTrue(System.currentTimeMillis() - kept.getTimestamp().toDate().getTime() < 7 * DAY);
        return shown;
    }

    @Test
    public void shareCodeIsKeptForAWeekThenRenewed() {
        // A six-day-old code is shown unchanged, while an eight-day-old one is replaced by six
        // capital letters or digits; a profile with no code gets such a code too.
        assertEquals("K3EP42", shownCode(withCode("K3EP42", 6)));
        String renewed = shownCode(withCode("OLD123", 8));
        assertNotEquals("OLD123", renewed);
        assertTrue(renewed.matches("[A-Z0-9]{6}"));
        assertTrue(shownCode(new User()).matches("[A-Z0-9]{6}"));
    }

    @Test
    public void addMemberByCodeRefusesEmptyAndWeekOldCodes() {
        // The first stored user has a one-day-old code and the second an eight-day-old one;
        // signing in last as the owner makes the owner the current user for the screen.
        String fresh = signIn("Fay", withCode("FRESH1", 1)).getUid();
        signIn("Olly", withCode("STALE1", 8));
        User own = new User();
        own.getCircleData().put("family", new HashMap<String, Object>());
        String uid = signIn("Ann", own).getUid();
        NotificationHelper.currentProfile = profile(uid); // as the family map leaves it
        AddMember screen = Robolectric.buildActivity(AddMember.class, new Intent().putExtra("userId", uid)).setup().get();
        idle();
        Spinner circles = screen.findViewById(R.id.myCircles);
        TextView error = screen.findViewById(R.id.error);

        // "add new circle" opens the add-circle dialog; its Add makes the circle and selects it.
        circles.setSelection(screen.circleAdapter.getPosition(screen.getString(R.string.addNewCircle)));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newCircleName)).setText("work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(profile(uid).getCircleData().containsKey("work"));
        assertEquals("work", screen.selectedCircle);

        // An empty code, an existing code that is eight days old and an unknown code must each
        // show an error, leave the work circle empty and keep the screen open; the error is
        // cleared first so each pass shows its own message.
        for (String code : new String[]{"", "stale1", "NOSUCH"}) {
            error.setText("");
            screen.authCodeInput.setText(code);
            screen.addButton.performClick();
            idle();
            assertFalse(error.getText().toString().isEmpty());
            assertTrue(((Map<?, ?>) profile(uid).getCircleData().get("work")).isEmpty());
            assertFalse(screen.isFinishing());
        }
        // Entered in lower case, the fresh code still matches, so matching ignores case and the
        // stale code above failed on its age alone.
        screen.authCodeInput.setText("fresh1");
        screen.addButton.performClick();
        idle();
        Map<?, ?> work = (Map<?, ?>) profile(uid).getCircleData().get("work");
        // The new member is stored under its uid as a reference to its users document, and the
        // screen closes.
        assertEquals(FirebaseFirestore.getInstance().document("users/" + fresh), work.get(fresh));
        assertEquals(1, work.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileSavesNamesAndDeletesMembersAfterConfirmation() {
        // The member is stored first so the owner's family circle can hold a reference to its
        // users document.
        String bob = signIn("Bob", new User()).getUid();
        User own = new User();
        HashMap<String, Object> family = new HashMap<>();
        family.put(bob, FirebaseFirestore.getInstance().document("users/" + bob));
        own.getCircleData().put("family", family);
        String uid = signIn("Ann", own).getUid();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("userId", uid).putExtra("title", "Profile")).setup().get();
        idle();
        View root = screen.findViewById(R.id.activity_profile);
        // The name fields are filled from the signed-in owner's profile, split into first and last
        // name.
        assertEquals("Ann", screen.firstName.getText().toString());
        assertEquals("Test", screen.lastName.getText().toString());
        screen.emergencyMessage.setText("Help at the lake");
        screen.findViewById(R.id.save).performClick();
        idle();
        assertEquals("Help at the lake", profile(uid).getEmergencyMessage());

        assertNotNull(findText(screen.members, "Bob Test"));
        findText(screen.members, "Delete").performClick();
        idle();
        // Cancelling the confirmation shows a toast and keeps the member in the family circle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Delete cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(((Map<?, ?>) profile(uid).getCircleData().get("family")).containsKey(bob));
        findText(screen.members, "Delete").performClick();
        idle();
        // Confirming removes the member from the stored circle and from the list, and reports the
        // deletion in a snackbar on the root view.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((Map<?, ?>) profile(uid).getCircleData().get("family")).isEmpty());
        assertNotNull(findText(root.getRootView(), "Bob Test deleted from family"));
        assertNull(findText(screen.members, "Bob Test"));
    }

    @Test
    public void profilePhotoAsksForMediaPermissionAndIsStored() throws Exception {
        String uid = signIn("Ann", new User()).getUid();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("userId", uid).putExtra("title", "Profile")).setup().get();
        idle();
        screen.profileImage.performClick();
        // Without the media permission, tapping the photo asks for READ_EXTERNAL_STORAGE instead
        // of opening a picker.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen).getNextStartedActivity(); // the permission request
        screen.onRequestPermissionsResult(ProfileActivity.MEDIA_PERMISSION_CODE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, the explanation dialog's positive button shows a snackbar, which becomes
        // the second child of the content view, with a Settings action opening the app details
        // page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        View bar = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(1);
        assertNotNull(findText(bar, "Permission to read images"));
        TextView action = (TextView) ((ViewGroup) bar).getChildAt(1);
        assertEquals("Settings", action.getText().toString());
        action.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // Once the permission is granted, the same tap starts a GET_CONTENT picker for a result.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.profileImage.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real 4×4 PNG is written to a temp file so the screen has an image to decode and
        // upload.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // The profile stores the path /images/ plus the uid, and the uploaded file lands under the
        // app's files directory at storage/images/ plus the uid.
        assertEquals("/images/" + uid, profile(uid).getPhotoUrl());
        File stored = new File(screen.getFilesDir(), "storage/images/" + uid);
        assertTrue(stored.isFile());
    }
}
