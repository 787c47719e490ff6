/*
 * Hides the update activity's check progress bar. VersionCheckRunnable posts it to that bar after
 * finding no newer version. A null bar is skipped.
 */
package app.peldarel;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressAfterCheckRunnable implements Runnable {
    public final UpdateActivity activity;

    public HideProgressAfterCheckRunnable(UpdateActivity updateActivity) {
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
