package app.peldarel;

import android.widget.ProgressBar;

/**
 * Posted to the bar's view so the change runs on the UI thread.
 */
public final class HideProgressRunnable implements Runnable {
    public final UpdateActivity activity;

    @Override
    public final void run() {
        ProgressBar downloadProgress = this.activity.downloadProgress;
        if (downloadProgress != null) {
            // 8 is View.GONE, so the bar also gives up its layout space.
            downloadProgress.setVisibility(8);
        }
    }

    public HideProgressRunnable(UpdateActivity activity) {
        this.activity = activity;
    }
}
