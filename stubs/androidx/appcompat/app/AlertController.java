// Stand-in for androidx appcompat AlertController (Jetpack): holder of alert-dialog parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public int c;
        public CharSequence e, f, h, j;
        public DialogInterface.OnClickListener i, k;
        public View q;
    }
    public static class b_2 extends AlertParams {}
}
