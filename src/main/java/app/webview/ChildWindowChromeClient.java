package app.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertController;

public class ChildWindowChromeClient extends WebChromeClient {

    public final FullscreenChromeClient owner;

    public ChildWindowChromeClient(FullscreenChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        owner.closePopup();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        g.b.c.d.a dialog = new g.b.c.d.a(owner.webView.getContext());
        AlertController.b_2 optionsAlert = dialog.a;
        optionsAlert.f = message;
        optionsAlert.i = "Cancel";
        optionsAlert.j = new JsResultCancelListener(result);
        optionsAlert.g = "Ok";
        optionsAlert.h = new JsAlertConfirmListener(result);
        dialog.a().show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        g.b.c.d.a dialog = new g.b.c.d.a(owner.webView.getContext());
        AlertController.b_2 optionsAlert = dialog.a;
        optionsAlert.f = message;
        optionsAlert.i = "Cancel";
        optionsAlert.j = new JsAlertCancelListener(result);
        optionsAlert.g = "Ok";
        optionsAlert.h = new JsConfirmListener(result);
        dialog.a().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        g.b.c.d.a dialog = new g.b.c.d.a(owner.webView.getContext());
        AlertController.b_2 optionsAlert = dialog.a;
        optionsAlert.f = message;
        optionsAlert.i = "Cancel";
        optionsAlert.j = new JsPromptCancelListener(result);
        optionsAlert.g = "Ok";
        optionsAlert.h = new JsPromptConfirmListener(result);
        dialog.a().show();
        return true;
    }

}
