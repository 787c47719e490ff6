/*
 * Hides the activity's contentView by setting it to GONE, the same step HideLoadingRunnable takes;
 * when contentView is null, the runnable has nothing to do.
 */
package app.peldarel;

import android.view.View;

public final class HideOverlayRunnable implements Runnable {
    public final UpdateActivity activity;

    @Override
    public final void run() {
        View contentView = this.activity.contentView;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public HideOverlayRunnable(UpdateActivity activity) {
        this.activity = activity;
    }
}
