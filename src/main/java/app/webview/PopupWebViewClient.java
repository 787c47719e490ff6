/*
 * Gives popup WebViews default page handling; the owner argument is accepted but not kept.
 */
package app.webview;

import android.webkit.WebViewClient;

public class PopupWebViewClient extends WebViewClient {

    public PopupWebViewClient(FullscreenChromeClient owner) {
    }
}
