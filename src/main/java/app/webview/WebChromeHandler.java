/*
 * Chrome client for a main web view that logs console output and alerts, asks the user about page
 * permission requests, and shows pages that open new windows in a popup web view. The popup is
 * added beside the main view in the same parent and the main view is hidden. The popup's
 * CloseWindowChromeClient reverses both steps and clears popupView, which is the state the two
 * clients share.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebChromeHandler extends WebChromeClient {
    public final WebView webView;
    /**
     * Current popup, or null; set by onCreateWindow and cleared by CloseWindowChromeClient when
     * the page closes its window.
     */
    public WebView popupView;

    public WebChromeHandler(final WebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        // Logs at error level whatever the message's severity, then defers to the default
        // handling.
        Log.e("webview line", consoleMessage.lineNumber() + "");
        Log.e("webview message", consoleMessage.message() + "");
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message message) {
        // Only a message carrying a WebViewTransport can receive the new view; otherwise nothing
        // is created, but true is still returned.
        if (message != null && message.obj != null && message.obj instanceof WebView.WebViewTransport) {
            final WebView.WebViewTransport transport = (WebView.WebViewTransport)message.obj;
            (this.popupView = new WebView(this.webView.getContext())).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.popupView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside the popup instead of handing it
            // to another app.
            this.popupView.setWebViewClient(new WebViewClient());
            this.popupView.getSettings().setJavaScriptEnabled(true);
            // File, file-URL and content access are switched off, while DOM storage and the
            // database API are switched on.
            this.popupView.getSettings().setAllowFileAccess(false);
            this.popupView.getSettings().setDomStorageEnabled(true);
            this.popupView.getSettings().setDatabaseEnabled(true);
            this.popupView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            this.popupView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.popupView.getSettings().setAllowContentAccess(false);
            this.popupView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            this.popupView.getSettings().setTextZoom(100);
            // Sends a fixed desktop browser user agent, and wide viewport with overview mode fits
            // the page to the view width.
            this.popupView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.84 Safari/537.36 Edg/99.0.100.0");
            this.popupView.getSettings().setUseWideViewPort(true);
            this.popupView.getSettings().setLoadWithOverviewMode(true);
            this.popupView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.popupView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // CloseWindowChromeClient undoes the add-and-hide steps below when the popup page
            // calls window.close().
            this.popupView.setWebChromeClient(new CloseWindowChromeClient(this));
            ((ViewGroup)this.webView.getParent()).addView(this.popupView);
            // GONE rather than INVISIBLE gives the main view's layout space to the popup.
            this.webView.setVisibility(View.GONE);
            // Handing the popup to the transport and sending the message lets WebView load the new
            // window's content into it.
            transport.setWebView(this.popupView);
            message.sendToTarget();
        }
        // Returning true tells WebView a window was created, even when the transport check above
        // failed.
        return true;
    }

    @Override
    public boolean onJsAlert(final WebView webView, final String url, final String alertMessage, final JsResult jsResult) {
        Log.e("alert", alertMessage);
        // The alert is only logged; the default handling still decides how it is shown.
        return super.onJsAlert(webView, url, alertMessage, jsResult);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest permissionRequest) {
        // The dialog uses the main view's context and lists the origin with the requested resource
        // names, joined by commas.
        new AlertDialog.Builder(this.webView.getContext())
                .setMessage("Allow " + permissionRequest.getOrigin() + " to access: " + TextUtils.join(", ", permissionRequest.getResources()) + "?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Grants every requested resource at once; the dialog offers no choice per
                        // resource.
                        permissionRequest.grant(permissionRequest.getResources());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        permissionRequest.deny();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        // Dismissing the dialog without a button, such as with back, denies the
                        // request just as Cancel does.
                        permissionRequest.deny();
                    }
                })
                .show();
    }
}
