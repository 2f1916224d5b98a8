// Stand-in for Play services' last-known-location remote call (obfuscated name): answers LocationManager's GPS fix.
package f;

import android.content.Context;
import android.location.LocationManager;
import android.os.RemoteException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class s_2 implements a5.ApiTaskCall.RemoteCall<Object, Object> {
    private final com.google.android.gms.location.FusedLocationProviderClient client;

    public s_2(com.google.android.gms.location.FusedLocationProviderClient client) { this.client = client; }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object caller, TaskCompletionSource<Object> source) throws RemoteException {
        LocationManager m = (LocationManager) client.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Only GPS's cached fix is read; the fused provider also uses network fixes.
        source.setResult(m.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
}
