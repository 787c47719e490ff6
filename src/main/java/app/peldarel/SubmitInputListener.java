/*
 * Dialog button handler that passes the current text of txtInput to the web view screen's
 * submitInput, reading the text at click time; the handler itself does not dismiss the dialog.
 */
package app.peldarel;

import android.content.DialogInterface;
import android.widget.EditText;

import com.croccio.baseapp.mobile.WebViewActivity;

public final class SubmitInputListener implements DialogInterface.OnClickListener {
    public final EditText txtInput;
    public final WebViewActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.submitInput(this.txtInput.getText().toString());
    }

    public SubmitInputListener(EditText txtInput, WebViewActivity activity) {
        this.txtInput = txtInput;
        this.activity = activity;
    }
}
