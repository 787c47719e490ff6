package app.browser;

import android.view.View;
import android.webkit.WebView;

public final class BackClickListener implements View.OnClickListener {
    public final BrowserFragment host;

    @Override
    public final void onClick(final View view) {
        if (((WebView) this.host.webView).canGoBack()) {
            ((WebView) this.host.webView).goBack();
        }
    }

    public BackClickListener(final BrowserFragment host) {
        this.host = host;
    }
}
