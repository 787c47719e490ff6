/*
 * Steps the host fragment's web view forward one history entry on click, and does nothing when no
 * later entry exists.
 */
package app.browser;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final BrowserFragment host;

    @Override
    public final void onClick(final View view) {
        if (this.host.webView.canGoForward()) {
            this.host.webView.goForward();
        }
    }

    public ForwardClickListener(final BrowserFragment host) {
        this.host = host;
    }
}
