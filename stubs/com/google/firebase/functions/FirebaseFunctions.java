// Stand-in for Firebase Functions: callable functions run in-process by name. createOrder and createTestOrder
// make an order the way the payment server would: a fresh id, the amount in paise, the currency. The emulator
// setting (emulatorSettings) is kept but no network call is made.
package com.google.firebase.functions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.google.firebase.emulators.EmulatedServiceSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseFunctions {
    public static final int DONATION_PAISE = 50000;
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();
    public EmulatedServiceSettings emulatorSettings;

    public static FirebaseFunctions getInstance() { return INSTANCE; }

    public Task<HttpsCallableResult> call(String name, Object data, HttpsCallableOptions options) {
        if (!"createOrder".equals(name) && !"createTestOrder".equals(name))
            return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no function " + name));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
        order.put("amount", data instanceof Number ? ((Number) data).intValue() : DONATION_PAISE);
        order.put("currency", "INR");
        return Tasks.forResult(new HttpsCallableResult(order));
    }
}
