/*
 * Success listener for PaymentActivity's donation flow. Kind 0 thanks the user and closes the
 * activity. Kind 1 or any other value takes an order as a JSON string, copies its id, amount and
 * currency onto the activity's fields, and opens the Razorpay checkout from those fields.
 * PaymentClickListener registers kind 1 after the order call returns.
 */
package app.callbacks;

import android.widget.Toast;

import com.razorpay.Checkout;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.PaymentActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCallback implements OnSuccessListener {

    private final int kind;
    private final PaymentActivity payment;

    public PaymentCallback(PaymentActivity payment, int kind) {
        this.kind = kind;
        this.payment = payment;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                Toast.makeText(
                        this.payment,
                        "Thank you for your help. " +
                                "This will keep us serving for the good. " +
                                "Have a great day ahead.",
                        Toast.LENGTH_SHORT).show();
                this.payment.finish();
                break;
            case 1:
            default:
                // The result must be a String here; any other type throws ClassCastException
                // before the try blocks.
                String orderJsonStr = (String) result;
                Checkout checkout = new Checkout();
                PaymentActivity context = this.payment;
                try {
                    this.payment.orderJson = new JSONObject(orderJsonStr);
                    this.payment.orderId = this.payment.orderJson.getString("id");
                    // The amount is read as an int in paise, for example 50000 for 500.00 rupees,
                    // and passed unchanged to checkout.
                    this.payment.amountInPaise = this.payment.orderJson.getInt("amount");
                    this.payment.currency = this.payment.orderJson.getString("currency");
                } catch (JSONException e) {
                    e.printStackTrace();
                    String retMsg = "Error in order generation: ";
                    Toast.makeText(this.payment, retMsg + e.toString(), Toast.LENGTH_LONG).show();
                }
                try {
                    JSONObject options = new JSONObject();
                    options.put("name", this.payment.getString(R.string.company_name));
                    options.put("description", this.payment.getString(R.string.donate_desc));
                    options.put("image", "https://app.example/assets/img/favicon.png");
                    options.put("order_id", this.payment.orderId);
                    options.put("currency", this.payment.currency);
                    options.put("amount", this.payment.amountInPaise);
                    // Setting retry to false turns off the checkout's retry option for a failed
                    // payment.
                    options.put("retry", false);

                    // Any exception from building the options or opening checkout is shown as a
                    // long toast and printed.
                    checkout.open(context, options);
                } catch (Exception e) {
                    String retMsg = "Error in checkout: ";
                    Toast.makeText(this.payment, retMsg + e.toString(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
        }
    }
}
