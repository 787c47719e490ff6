/*
 * Dialog button handler that confirms the held prompt result through the argument-free confirm, so
 * no typed text is handed back.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptSubmitListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        this.result.confirm();
    }

    public JsPromptSubmitListener(final JsPromptResult result) {
        this.result = result;
    }
}
