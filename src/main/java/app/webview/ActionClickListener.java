/*
 * On click, asks the fullscreen chrome client to close its popup; the listener only forwards the
 * event to its host.
 */
package app.webview;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final FullscreenChromeClient host;

    @Override
    public final void onClick(final View view) {
        this.host.closePopup();
    }

    public ActionClickListener(final FullscreenChromeClient host) {
        this.host = host;
    }
}
