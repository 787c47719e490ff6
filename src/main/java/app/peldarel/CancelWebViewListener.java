/*
 * Dialog button handler that cancels its dialog and then sends the web view screen back, as if the
 * user had pressed Back.
 */
package app.peldarel;

import android.content.DialogInterface;

import com.croccio.baseapp.mobile.WebViewActivity;

public final class CancelWebViewListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.onBackPressed();
    }

    public CancelWebViewListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
