// Stand-in for Play services' TaskApiCall (obfuscated name): a remote call run against a client, and its method key.
package a5;

import android.os.RemoteException;

public class k_2 {
    public interface RemoteCall { void accept(Object client, p6.j_2 source) throws RemoteException; }

    public final RemoteCall call;
    public final int key;

    k_2(RemoteCall call, int key) { this.call = call; this.key = key; }

    public static a_2 a() { return new a_2(); }

    public static class a_2 {
        public RemoteCall a;
        public int d;

        public k_2 a() { return new k_2(a, d); }
    }
}
