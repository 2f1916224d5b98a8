/*
 * Robolectric tests check the donation screen built on Razorpay Checkout. donate signs a user in
 * with a stored profile, loads that profile as NotificationHelper.currentProfile, opens the
 * screen, taps pay and checks the options handed to Checkout; each test then calls the screen's
 * success or error callback directly, as Checkout would. A donation is stored only after success,
 * so the profile read back is the proof of what was recorded.
 */
package com.selvaren.famtrack.ui;

import static com.selvaren.famtrack.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseUser;
import com.razorpay.Checkout;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.TestSupport;
import com.selvaren.famtrack.models.DonorData;
import com.selvaren.famtrack.models.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helpers.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Set by donate so each test can read back the stored profile afterwards.
     */
    private FirebaseUser user;

    /** Signs in Dan with a stored profile, opens the donation screen and clicks Donate. */
    private PaymentActivity donate() throws Exception {
        User profile = new User();
        profile.setEmail("dan@example.org");
        user = TestSupport.signIn("Dan", profile);
        // A NotificationHelper is created for the application first, then its static profile is
        // loaded, so the screen opens with a loaded donor profile.
        new NotificationHelper(RuntimeEnvironment.getApplication());
        NotificationHelper.currentProfile = TestSupport.profile(user.getUid());
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        activity.findViewById(R.id.btn_pay).performClick();
        idle();
        JSONObject options = Checkout.getLastOptions();
        assertEquals(activity, Checkout.getLastActivity());
        assertEquals(activity.orderId, options.getString("order_id"));
        assertTrue(activity.orderId.startsWith("order_"));
        // The amount goes to Checkout in paise: 50000 paise is the 500.0 rupees recorded as the
        // donation below.
        assertEquals(50000, options.getInt("amount"));
        assertEquals("INR", options.getString("currency"));
        assertEquals("Selvaren", options.getString("name"));
        assertEquals("Support FamTrack with a donation", options.getString("description"));
        // Nothing is recorded when the order is created; the profile stays non-donor until a
        // payment callback arrives.
        assertFalse(TestSupport.profile(user.getUid()).isDonor());
        return activity;
    }

    @Test
    public void donationIsRecordedOnceCheckoutPays() throws Exception {
        PaymentActivity activity = donate();
        // The payment id passed here is stored as the donation's message, next to the donor's
        // name, email and amount.
        activity.onPaymentSuccess("pay_42");
        idle();
        User stored = TestSupport.profile(user.getUid());
        assertTrue(stored.isDonor());
        assertEquals(1, stored.getDonationData().getDonorDataList().size());
        DonorData donation = stored.getDonationData().getDonorDataList().get(0);
        assertEquals("Dan Test", donation.getName());
        assertEquals("dan@example.org", donation.getEmail());
        assertEquals(500.0, donation.getAmount(), 0);
        assertEquals("pay_42", donation.getMessage());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you for your help."));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentErrorRecordsNothing() throws Exception {
        PaymentActivity activity = donate();
        // A failure shows its code and description in a toast, stores no donation and keeps the
        // screen open.
        activity.onPaymentError(2, "Payment cancelled");
        idle();
        assertEquals("Payment failed: 2 Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.profile(user.getUid()).isDonor());
        assertTrue(TestSupport.profile(user.getUid()).getDonationData().getDonorDataList().isEmpty());
        assertFalse(activity.isFinishing());

        // The policy link opens a browser view intent.
        activity.findViewById(R.id.txt_privacy_policy).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://razorpay.com/sample-application/", browser.getDataString());
    }
}
