/*
 * Success handler for saving a URL. It hides the web progress bar, stores the URL in the given
 * preferences, copies the stored value into AppSettings and loads the URL into the activity's web
 * view.
 */
package app.peldarel;

import android.content.SharedPreferences;
import android.widget.ProgressBar;

import app.util.AppSettings;
import app.webview.BrowserWebView;

import com.google.android.gms.tasks.OnSuccessListener;

import com.croccio.baseapp.mobile.WebViewActivity;

public final class UrlSavedCallback implements OnSuccessListener<Object> {
    public final WebViewActivity activity;
    public final SharedPreferences prefs;
    public final String url;

    public UrlSavedCallback(WebViewActivity webViewActivity, SharedPreferences sharedPreferences, String url) {
        this.activity = webViewActivity;
        this.prefs = sharedPreferences;
        this.url = url;
    }

    @Override
    public final void onSuccess(Object result) {
        WebViewActivity webViewActivity = this.activity;
        ProgressBar progressBar = webViewActivity.progressBar;
        if (progressBar != null) {
            // Posting to the progress bar defers the hide to that view's message queue, so it runs
            // on the UI thread.
            progressBar.post(new HideWebProgressRunnable(this.activity));
        }
        this.prefs.edit().putString("url", this.url).commit();
        // Reads the value back right after commit, with the URL as the default; a null read
        // becomes an empty string before it reaches AppSettings.setUrl.
        String s = this.prefs.getString("url", this.url);
        if (s == null) {
            s = "";
        }
        AppSettings.setUrl(s);
        BrowserWebView browserWebView = this.activity.webView;
        if (browserWebView != null) {
            browserWebView.loadUrl(this.url);
        }
    }
}
