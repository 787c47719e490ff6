/*
 * Dialog button handler that confirms the held prompt result through the no-argument confirm, so
 * no typed text is passed along.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        this.result.confirm();
    }

    public JsPromptConfirmListener(final JsPromptResult result) {
        this.result = result;
    }
}
