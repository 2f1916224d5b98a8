/*
 * A continuation on the callable's task. getResult() rethrows the call's failure; otherwise the
 * returned data must be a map, which is serialised as a JSON object string.
 */
package app.helpers;

import com.google.firebase.functions.HttpsCallableResult;

import org.json.JSONObject;

import java.util.Map;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Turns the payment server's answer into the order JSON string that PaymentCallback parses.
 */
public final class ResponseMapper implements Continuation<HttpsCallableResult, String> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public String then(Task<HttpsCallableResult> task) {
        return new JSONObject((Map<?, ?>) task.getResult().getData()).toString();
    }
}
