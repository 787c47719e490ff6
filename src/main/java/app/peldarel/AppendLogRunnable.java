/*
 * Runnable that adds one message as a new line to the update screen's log text view. It does
 * nothing when that view is null.
 */
package app.peldarel;

import android.widget.TextView;

public final class AppendLogRunnable implements Runnable {
    public final UpdateActivity activity;
    public final String message;
    
    public AppendLogRunnable(final UpdateActivity update_activity, final String message) {
        this.activity = update_activity;
        this.message = message;
    }
    
    @Override
    public final void run() {
        final UpdateActivity update_activity = this.activity;
        final String message = this.message;
        final TextView log_view = update_activity.logView;
        if (log_view == null) {
            return;
        }
        final TextView log_view2 = update_activity.logView;
        // The new text is the current text, then a newline, then the message, so each run adds one
        // line below what is already shown.
        final StringBuilder append = new StringBuilder().append(log_view2 == null ? null : log_view2.getText()).append('\n');
        log_view.setText(append.append(message).toString());
    }
}
