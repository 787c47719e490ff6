/*
 * Steps the host fragment's web view back one history entry on click, and does nothing when no
 * earlier entry exists.
 */
package app.browser;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BrowserFragment host;

    @Override
    public final void onClick(final View view) {
        if (this.host.webView.canGoBack()) {
            this.host.webView.goBack();
        }
    }

    public BackClickListener(final BrowserFragment host) {
        this.host = host;
    }
}
