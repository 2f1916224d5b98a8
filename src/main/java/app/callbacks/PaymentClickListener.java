/*
 * Click handler for PaymentActivity's buttons. Kind 0 calls the callable function named by
 * orderAction through the shared apiClient. It maps the response with ResponseMapper and passes it
 * to PaymentCallback kind 1, which opens checkout; failures go to ErrorReporter. Kind 1 or any
 * other value opens a sample page in the browser.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvaren.famtrack.ui.PaymentActivity;

import com.google.firebase.emulators.EmulatedServiceSettings;
import app.helpers.NotificationHelper;
import app.helpers.ResponseMapper;
import com.google.firebase.functions.HttpsCallableOptions;
import app.errors.ErrorReporter;

public final class PaymentClickListener implements View.OnClickListener {

    private final int kind;
    private final PaymentActivity payment;

    public PaymentClickListener(PaymentActivity payment, int kind) {
        this.kind = kind;
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // In "TEST" the shared apiClient's emulator settings are replaced and the test order action is
                // used. The setting stays in place for every later call through
                // firebaseConfig.apiClient.
                if (this.payment.environment.equals("TEST")) {
                    NotificationHelper
                            .firebaseConfig.apiClient
                            .emulatorSettings = new EmulatedServiceSettings("192.168.0.169", 5001);
                    this.payment.orderAction = "createTestOrder";
                }
                // The call sends null as its data, so it passes no input besides the action name;
                // orderAction must already be set when kind 0 is not in TEST.
                NotificationHelper.firebaseConfig
                        .apiClient
                        .call(this.payment.orderAction, null, new HttpsCallableOptions())
                        .continueWith(ResponseMapper.INSTANCE)
                        .addOnSuccessListener(new PaymentCallback(this.payment, 1))

                        .addOnFailureListener(new ErrorReporter(this.payment));

                break;
            case 1:
            default:
                // ACTION_VIEW with an https URI lets the system choose a browser; startActivity
                // throws ActivityNotFoundException if nothing can handle it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://razorpay.com/sample-application/"));
                this.payment.startActivity(browserIntent);
                break;
        }
    }
}
