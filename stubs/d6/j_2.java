// Stand-in for Play services' LocationCallback (obfuscated name).
package d6;

import com.google.android.gms.location.LocationResult;

public abstract class j_2 {
    public void a(LocationResult result) {}
}
