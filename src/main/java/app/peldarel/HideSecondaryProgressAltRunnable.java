/*
 * Hides the update activity's download progress bar, not the check bar, when run. A null bar
 * reference is skipped without error.
 */
package app.peldarel;

import android.view.View;
import android.widget.ProgressBar;

public final class HideSecondaryProgressAltRunnable implements Runnable {
    public final UpdateActivity activity;

    public HideSecondaryProgressAltRunnable(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void run() {
        ProgressBar downloadProgress = this.activity.downloadProgress;
        if (downloadProgress != null) {
            downloadProgress.setVisibility(View.GONE);
        }
    }
}
