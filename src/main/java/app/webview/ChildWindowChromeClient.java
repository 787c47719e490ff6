/*
 * Handles window callbacks for a popup WebView that its owner created. When the page closes the
 * window, control goes back to the owner, which removes the popup and shows its main view again.
 * JavaScript alert, confirm and prompt calls become dialogs built on the owner's main WebView
 * context, and each button is wired to a listener that wraps the pending result.
 */
package app.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

public class ChildWindowChromeClient extends WebChromeClient {

    public final FullscreenChromeClient owner;

    public ChildWindowChromeClient(FullscreenChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The base handling runs first, then closePopup detaches the popup; closePopup returns
        // early when no popup is set, so a repeated close changes nothing.
        super.onCloseWindow(window);
        owner.closePopup();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.webView.getContext());
        dialog.setMessage(message);
        dialog.setNegativeButton("Cancel", new JsResultCancelListener(result));
        dialog.setPositiveButton("Ok", new JsAlertConfirmListener(result));
        dialog.create().show();
        // Returning true tells WebView the app shows this dialog itself, so the page waits until a
        // button listener settles the result.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.webView.getContext());
        dialog.setMessage(message);
        dialog.setNegativeButton("Cancel", new JsAlertCancelListener(result));
        dialog.setPositiveButton("Ok", new JsConfirmListener(result));
        dialog.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.webView.getContext());
        dialog.setMessage(message);
        dialog.setNegativeButton("Cancel", new JsPromptCancelListener(result));
        dialog.setPositiveButton("Ok", new JsPromptConfirmListener(result));
        dialog.create().show();
        return true;
    }

}
