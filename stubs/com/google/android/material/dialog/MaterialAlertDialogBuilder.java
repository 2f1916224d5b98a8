// Stand-in for Material's MaterialAlertDialogBuilder: builds a framework AlertDialog from its parameters P.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;
import androidx.appcompat.app.AlertController;

public class MaterialAlertDialogBuilder {
    public final AlertController.AlertParams P = new AlertController.AlertParams();
    private final Context context;
    public MaterialAlertDialogBuilder(Context context) { this.context = context; }
    public MaterialAlertDialogBuilder setMessage(int messageId) { P.mMessage = context.getText(messageId); return this; }
    /**
     * Passes on only title, message, view, icon and the positive and negative buttons; other
     * AlertParams are dropped.
     */
    public AlertDialog create() {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(P.mTitle).setMessage(P.mMessage).setView(P.mView)
                .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
        if (P.mIconId != 0) b.setIcon(P.mIconId);
        return b.create();
    }
    public AlertDialog show() { AlertDialog d = create(); d.show(); return d; }
}
