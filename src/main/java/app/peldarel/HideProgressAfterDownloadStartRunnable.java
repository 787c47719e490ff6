/*
 * Hides the update activity's check progress bar. ApkDownloadRunnable posts it to that bar so the
 * change runs on the UI thread. Nothing happens if the bar is null.
 */
package app.peldarel;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressAfterDownloadStartRunnable implements Runnable {
    public final UpdateActivity activity;

    public HideProgressAfterDownloadStartRunnable(UpdateActivity updateActivity) {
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
