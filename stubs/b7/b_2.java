// Stand-in for Material MaterialAlertDialogBuilder (obfuscated name): builds a framework AlertDialog.
package b7;

import android.app.AlertDialog;
import android.content.Context;
import androidx.appcompat.app.AlertController;

public class b_2 {
    public final AlertController.b_2 a = new AlertController.b_2();
    private final Context context;
    public b_2(Context context) { this.context = context; }
    public b_2 i(int messageResId) { a.f = context.getText(messageResId); return this; }
    public AlertDialog a() {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(a.e).setMessage(a.f).setView(a.q)
                .setPositiveButton(a.h, a.i).setNegativeButton(a.j, a.k);
        if (a.c != 0) b.setIcon(a.c);
        return b.create();
    }
    public AlertDialog h() { AlertDialog d = a(); d.show(); return d; }
}
