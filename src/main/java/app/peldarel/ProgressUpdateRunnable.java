/*
 * Runnable that shows the download progress bar and sets its max and current value from the longs
 * it was built with. Each step is skipped when the bar is null.
 */
package app.peldarel;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressUpdateRunnable implements Runnable {
    public final UpdateActivity activity;
    public final long max;
    public final long progress;
    
    public ProgressUpdateRunnable(final UpdateActivity update_activity, final long max, final long progress) {
        this.activity = update_activity;
        this.max = max;
        this.progress = progress;
    }
    
    @Override
    public final void run() {
        final UpdateActivity update_activity = this.activity;
        final long max = this.max;
        final long progress = this.progress;
        final ProgressBar download_progress = update_activity.downloadProgress;
        if (download_progress != null) {
            download_progress.setVisibility(View.VISIBLE);
        }
        final ProgressBar download_progress2 = update_activity.downloadProgress;
        if (download_progress2 != null) {
            // Casting to int keeps only the low 32 bits, so a size above Integer.MAX_VALUE wraps;
            // for example, 3,000,000,000 becomes -1,294,967,296. Both max and progress need to
            // stay within int range.
            download_progress2.setMax((int)max);
        }
        final ProgressBar download_progress3 = update_activity.downloadProgress;
        if (download_progress3 == null) {
            return;
        }
        download_progress3.setProgress((int)progress);
    }
}
