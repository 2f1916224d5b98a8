// Stand-in for Google Maps' RuntimeRemoteException (obfuscated name).
package g6;

import android.os.RemoteException;

public final class e_2 extends RuntimeException {
    public e_2(RemoteException e) { super(e); }
}
