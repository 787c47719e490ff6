/*
 * Turns the keyboard's Done action into a synthetic Enter keyup inside the page, then asks the
 * host fragment to end text input.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EnterKeyListener implements TextView.OnEditorActionListener {
    public final BrowserFragment host;

    public EnterKeyListener(final BrowserFragment host) {
        super();
        this.host = host;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // Builds a keyup event with key code 13 through whichever of initKeyboardEvent or
            // initKeyEvent the page supports, and dispatches it on the focused element.
            this.host.webView.loadUrl("javascript: var keyboardEvent = document.createEvent(\"KeyboardEvent\");\nvar initMethod = typeof keyboardEvent.initKeyboardEvent !== 'undefined' ? \"initKeyboardEvent\" : \"initKeyEvent\";\nkeyboardEvent[initMethod](\n                   \"keyup\",                    true,                     true,                     window,                     false,                     false,                     false,                     false,                     13,                     0);\ndocument.activeElement.dispatchEvent(keyboardEvent);");
            this.host.finishInput();
            // Both paths return false, so the action is not consumed and the editor's default
            // handling still runs.
            return false;
        }
        return false;
    }
}
