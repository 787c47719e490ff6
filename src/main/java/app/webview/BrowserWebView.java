package app.webview;

import android.content.Context;
import android.util.AttributeSet;

import app.injection.InjectedWebClient;
import app.injection.InjectionsProvider;

import com.izikode.izilib.veinview.VeinView;

/**
 * The app's web view: JavaScript on, pages may open pop-up windows, and the injected client holds the
 * app's injections.
 */
public class BrowserWebView extends VeinView {

    public BrowserWebView(Context context) {
        this(context, null);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportMultipleWindows(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        InjectedWebClient client = new InjectedWebClient() {};
        client.setInjectionHolder(new InjectionsProvider(this).invoke());
        setWebViewClient(client);
    }
}
