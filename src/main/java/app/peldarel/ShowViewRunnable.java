/*
 * Runnable that makes the update activity's title view visible. It reads the field at run time, so
 * a null view simply means nothing happens.
 */
package app.peldarel;

import android.view.View;
import android.widget.TextView;

public final class ShowViewRunnable implements Runnable {
    public final UpdateActivity activity;

    public ShowViewRunnable(final UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }
    
    @Override
    public final void run() {
        final TextView titleView = this.activity.titleView;
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(View.VISIBLE);
    }
}
