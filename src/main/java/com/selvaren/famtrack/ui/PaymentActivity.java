/*
 * Takes a donation through Razorpay Checkout and records it on the user's profile. onCreate
 * preloads Checkout and gives the pay button and the privacy-policy text to PaymentClickListener,
 * with codes 0 and 1. Checkout then reports back through onPaymentSuccess or onPaymentError. On
 * success the amount is converted from paise, added to the profile's DonationData, and the profile
 * is merged into the user's Firestore document.
 */
package com.selvaren.famtrack.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.NotificationHelper;

import app.callbacks.PaymentCallback;
import app.callbacks.PaymentClickListener;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.DonationData;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.SetOptions;

import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Amount in paise, the smallest currency unit; onPaymentSuccess divides it by 100.
     */
    public int amountInPaise;
    public JSONObject orderJson = null;
    public String orderId = null;
    public String currency = "INR";
    public String orderAction = "createOrder";
    /**
     * Starts as PROD and is replaced in onCreate by the value of R.string.env.
     */
    public String environment = "PROD";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        Checkout.preload(getApplicationContext());
        Button btnPay = findViewById(R.id.btn_pay);
        environment = getString(R.string.env);
        btnPay.setOnClickListener(new PaymentClickListener(this, DEFAULT_CODE));
        TextView txtPrivacyPolicy = findViewById(R.id.txt_privacy_policy);
        txtPrivacyPolicy.setOnClickListener(new PaymentClickListener(this,1));
    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
            // Casting before dividing keeps the fraction: 49950 paise gives 499.5, where integer
            // division would give 499.
            double totalAmount = (double) amountInPaise / 100;
            try {
                // If no profile is loaded, this throws a NullPointerException that the inner catch
                // logs. The success toast has already appeared, but nothing is recorded.
                DonationData donationData = NotificationHelper.currentProfile.getDonationData();
                if (donationData == null)
                    donationData = new DonationData();
                donationData.addDonation(NotificationHelper.currentProfile.getFullName(),
                        NotificationHelper.currentProfile.getEmail(), totalAmount, s);
                NotificationHelper.currentProfile.setDonationData(donationData);
                NotificationHelper.currentProfile.setDonor(true);
                // SetOptions.merge writes the profile's fields into the existing document without
                // removing fields the profile doesn't carry. PaymentCallback with code 0 runs only
                // when the write succeeds.
                NotificationHelper.firebaseConfig.userDocument()
                        .set(NotificationHelper.currentProfile, SetOptions.merge())
                        .addOnSuccessListener(new PaymentCallback(PaymentActivity.this, 0));
            } catch (Exception ex) {
                Log.e("DONATION_ACTIVITY", "Exception in onPaymentSuccess", ex);
            }
        } catch (Exception e) {
            Log.e("DONATION_ACTIVITY", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("DONATION_ACTIVITY", "Exception in onPaymentError", e);
        }
    }
}
