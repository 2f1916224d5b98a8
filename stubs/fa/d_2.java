// Stand-in for Firebase's NotificationParams (obfuscated name): the gcm.n.* keys of a message's data.
package fa;

import android.os.Bundle;

public class d_2 {
    private final Bundle data;

    public d_2(Bundle data) { this.data = data; }

    /** Whether the message data carries a notification part. */
    public static boolean y(Bundle data) {
        if (data != null) for (String key : data.keySet()) if (key.startsWith("gcm.n.")) return true;
        return false;
    }

    public String a(String key) { return data.getString(key); }
}
