/*
 * Wires the code-entry dialog's buttons once the dialog is shown: the positive button gets a
 * ProCodeClickListener built from txtCode, activity and alert, and the negative button gets a
 * DismissAlertClickListener.
 */
package app.peldarel;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.croccio.baseapp.mobile.ProVersionActivity;

public final class ProVersionCodeDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alert;
    public final EditText txtCode;
    public final ProVersionActivity activity;

    @Override
    public final void onShow(DialogInterface dialog) {
        // The buttons exist only after the dialog is shown, and -1 and -2 are AlertDialog's
        // positive and negative ids; setting a listener directly on a button replaces the built-in
        // handler, so a tap no longer closes the dialog on its own.
        Button positiveButton = alert.getButton(-1);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new ProCodeClickListener(txtCode, activity, alert));
        }
        Button negativeButton = alert.getButton(-2);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new DismissAlertClickListener(alert));
        }
    }

    public ProVersionCodeDialogShowListener(AlertDialog alert, EditText txtCode, ProVersionActivity activity) {
        this.alert = alert;
        this.txtCode = txtCode;
        this.activity = activity;
    }
}
