/*
 * When the purchase dialog is shown, this listener attaches an EmailSubmitListener to the positive
 * button and passes it the email field, the transaction, the id and the dialog. Replacing the
 * button's click handler in this way keeps the dialog open until that listener calls dismiss, so
 * an empty email can be rejected without closing the dialog.
 */
package app.peldarel;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.croccio.baseapp.mobile.ProVersionActivity;

public final class PurchaseDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alert;
    public final EditText txtEmail;
    public final ProVersionActivity activity;
    public final String tx;
    public final String id;

    @Override
    public final void onShow(DialogInterface dialog) {
        Button button = alert.getButton(-1);
        if (button != null) {
            button.setOnClickListener(new EmailSubmitListener(txtEmail, activity, tx, id, alert));
        }
    }

    public PurchaseDialogShowListener(AlertDialog alert, EditText txtEmail, ProVersionActivity activity, String tx, String id) {
        this.alert = alert;
        this.txtEmail = txtEmail;
        this.activity = activity;
        this.tx = tx;
        this.id = id;
    }
}
