/*
 * Mirrors each edit of the car text field into whichever element has focus in the host's web page.
 * Every change rebuilds a script from the field's full current text and runs it through a
 * javascript: URL, so the page value is replaced rather than appended to.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

import app.webview.BrowserWebView;

import com.croccio.baseapp.auto.utils.CarEditText;

import org.json.JSONObject;

public class PageInputWatcher implements TextWatcher {
    public final BrowserFragment host;
    public final CarEditText input;

    public PageInputWatcher(final BrowserFragment host, final CarEditText input) {
        super();
        this.host = host;
        this.input = input;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        final BrowserWebView webView = this.host.webView;
        // The change parameters are ignored; the whole field text is read each time.
        final String text = this.input.getText().toString();
        // escape the text so it stays inside the JavaScript string literals
        final String quoted = JSONObject.quote(text);
        // JSONObject.quote adds surrounding double quotes and escapes the body, so a"b becomes
        // "a\"b", and dropping the first and last character leaves a\"b.
        final String escaped = quoted.substring(1, quoted.length() - 1);
        // Removes readonly, then elements with a _valueTracker get their value set and the tracker
        // reset to the old value, while others get textContent and an input event; one more input
        // event is dispatched at the end.
        final String script = "document.activeElement.removeAttribute(\"readonly\");var event = new Event('input', { bubbles: true });event.simulated = true;if (document.activeElement._valueTracker && document.activeElement._valueTracker.setValue) {var lastValue = document.activeElement.value;document.activeElement.value = \""
                + escaped
                + "\";var tracker = document.activeElement._valueTracker;tracker.setValue(lastValue);} else {document.activeElement.textContent =\""
                + escaped + "\";document.activeElement.dispatchEvent(event);}document.activeElement.dispatchEvent(event);";
        webView.loadUrl("javascript:" + script);
    }
}
