// Stand-in for androidx ActivityResult (Jetpack): result code plus data intent.
package androidx.activity.result;

import android.content.Intent;

public class ActivityResult {
    public final int q;
    private final Intent data;
    public ActivityResult(int resultCode, Intent data) { q = resultCode; this.data = data; }
    public int getResultCode() { return q; }
    public Intent getData() { return data; }
}
