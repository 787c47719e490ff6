/*
 * Positive-button handler for the purchase dialog that sends the transaction, the id and the typed
 * email to submitPurchase and then closes the dialog, but only when the email field holds more
 * than whitespace.
 */
package app.peldarel;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.croccio.baseapp.mobile.ProVersionActivity;

import kotlin.text.StringsKt;

public final class EmailSubmitListener implements View.OnClickListener {
    public final EditText txtEmail;
    public final ProVersionActivity activity;
    public final String tx;
    public final String id;
    public final AlertDialog alert;

    @Override
    public final void onClick(View view) {
        int j;
        // Because the text is trimmed first, an input such as "  " gives length 0, so j stays 0,
        // nothing is submitted and the dialog stays open; the untrimmed text is what gets
        // submitted.
        if (StringsKt.trim((CharSequence) this.txtEmail.getText().toString()).toString().length() > 0) {
            j = 1;
        } else {
            j = 0;
        }
        if (j != 0) {
            this.activity.submitPurchase(this.tx, this.id, this.txtEmail.getText().toString(), null);
            this.alert.dismiss();
        }
    }

    public EmailSubmitListener(EditText txtEmail, ProVersionActivity activity, String tx, String id, AlertDialog alert) {
        this.txtEmail = txtEmail;
        this.activity = activity;
        this.tx = tx;
        this.id = id;
        this.alert = alert;
    }
}
