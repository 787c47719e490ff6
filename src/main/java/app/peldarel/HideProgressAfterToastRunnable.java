/*
 * Hides the check progress bar after VersionCheckRunnable shows its update warning toast. It does
 * nothing while the bar reference is null.
 */
package app.peldarel;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressAfterToastRunnable implements Runnable {
    public final UpdateActivity activity;

    public HideProgressAfterToastRunnable(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void run() {
        ProgressBar checkProgress = this.activity.checkProgress;
        if (checkProgress != null) {
            checkProgress.setVisibility(View.GONE);
        }
    }
}
