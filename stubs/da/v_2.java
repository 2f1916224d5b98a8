// Stand-in for Firebase's RemoteMessage (obfuscated name): q holds the message's data, r its notification part.
package da;

import android.os.Bundle;

public class v_2 {
    public Bundle q;
    public b_2 r;

    public v_2(Bundle data) { this.q = data; }

    /** The notification part: a is the title, b the body. */
    public static class b_2 {
        public final String a;
        public final String b;

        public b_2(fa.d_2 params, String unused) {
            this.a = params.a("gcm.n.title");
            this.b = params.a("gcm.n.body");
        }
    }
}
