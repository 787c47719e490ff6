/*
 * Runnable that writes the app-version label resource, followed directly by the app_version
 * resource, into the percent label. The update is skipped when that view is null.
 */
package app.peldarel;

import android.widget.TextView;

public final class SetVersionTextRunnable implements Runnable {
    public final UpdateActivity activity;
    
    public SetVersionTextRunnable(final UpdateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final UpdateActivity activity = this.activity;
        final TextView percentLabel = activity.percentLabel;
        if (percentLabel == null) {
            return;
        }
        percentLabel.setText(activity.getString(R.string.app_version_label) + activity.getString(R.string.app_version));
    }
}
