package app.peldarel;

import android.view.View;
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
            // GONE, not INVISIBLE, so the bar also gives up its layout space.
            downloadProgress.setVisibility(View.GONE);
        }
    }

    public HideProgressRunnable(UpdateActivity activity) {
        this.activity = activity;
    }
}
