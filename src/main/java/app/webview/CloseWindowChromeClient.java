/*
 * Chrome client placed on a popup web view; when the page closes its window, it removes the popup
 * from the main view's parent and shows the main view again.
 */
package app.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CloseWindowChromeClient extends WebChromeClient {
    public final WebChromeHandler host;

    public CloseWindowChromeClient(final WebChromeHandler host) {
        super();
        this.host = host;
    }

    @Override
    public void onCloseWindow(final WebView webView) {
        super.onCloseWindow(webView);
        // Clearing popupView afterwards makes a repeated close call do nothing.
        if (this.host.popupView != null) {
            ((ViewGroup)this.host.webView.getParent()).removeView(this.host.popupView);
            this.host.webView.setVisibility(View.VISIBLE);
            this.host.popupView = null;
        }
    }
}
