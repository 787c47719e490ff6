/*
 * Dialog button handler that cancels the held before-unload result, which WebView treats as
 * staying on the current page.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsBeforeUnloadCancelListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        this.result.cancel();
    }

    public JsBeforeUnloadCancelListener(final JsResult result) {
        this.result = result;
    }
}
