package app.browser;

import android.view.View;
import android.webkit.WebView;

public final class ForwardClickListener implements View.OnClickListener {
    public final BrowserFragment host;

    @Override
    public final void onClick(final View view) {
        if (((WebView) this.host.webView).canGoForward()) {
            ((WebView) this.host.webView).goForward();
        }
    }

    public ForwardClickListener(final BrowserFragment host) {
        this.host = host;
    }
}
