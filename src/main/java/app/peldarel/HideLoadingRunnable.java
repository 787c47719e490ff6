/*
 * Task that hides UpdateActivity's contentView with GONE, so the view also gives up its layout
 * space; it does nothing while that field is null.
 */
package app.peldarel;

import android.view.View;

public final class HideLoadingRunnable implements Runnable {
    public final UpdateActivity activity;

    @Override
    public final void run() {
        View contentView = this.activity.contentView;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public HideLoadingRunnable(UpdateActivity activity) {
        this.activity = activity;
    }
}
