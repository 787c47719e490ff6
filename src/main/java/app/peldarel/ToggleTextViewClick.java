/*
 * Click handler that switches the update activity's log view between visible and gone. Any state
 * other than VISIBLE, including INVISIBLE, counts as hidden, so the next click makes the view
 * visible.
 */
package app.peldarel;

import android.view.View;
import android.widget.TextView;

public final class ToggleTextViewClick implements View.OnClickListener {
    public final UpdateActivity supportActivity;

    public ToggleTextViewClick(UpdateActivity supportActivity) {
        this.supportActivity = supportActivity;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.supportActivity.logView;
        // A null log view counts as not visible, and the null checks in both branches then leave
        // it untouched.
        boolean visible = textView != null && textView.getVisibility() == View.VISIBLE;
        if (visible) {
            TextView logView = this.supportActivity.logView;
            if (logView != null) {
                logView.setVisibility(View.GONE);
            }
        } else {
            TextView logView = this.supportActivity.logView;
            if (logView != null) {
                logView.setVisibility(View.VISIBLE);
            }
        }
    }
}
