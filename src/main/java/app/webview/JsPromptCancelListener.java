/*
 * Dialog button handler that cancels the held prompt result, so the page's prompt() call gets no
 * entered value back.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        this.result.cancel();
    }

    public JsPromptCancelListener(final JsPromptResult result) {
        this.result = result;
    }
}
