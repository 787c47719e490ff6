/*
 * Makes the check progress bar visible and sets its maximum and current value from the two longs
 * captured at construction. Each step runs only while the bar reference is non-null.
 */
package app.peldarel;

import android.view.View;
import android.widget.ProgressBar;

public final class UpdateProgressRunnable implements Runnable {
    public final UpdateActivity activity;
    public final long max;
    public final long progress;

    @Override
    public final void run() {
        ProgressBar checkProgress = this.activity.checkProgress;
        if (checkProgress != null) {
            checkProgress.setVisibility(View.VISIBLE);
        }
        checkProgress = this.activity.checkProgress;
        if (checkProgress != null) {
            // Both longs are narrowed to int, so values above Integer.MAX_VALUE wrap. For example,
            // 3,000,000,000 becomes a negative number, and the bar's display is then no longer
            // proportional.
            checkProgress.setMax((int) this.max);
        }
        checkProgress = this.activity.checkProgress;
        if (checkProgress != null) {
            checkProgress.setProgress((int) this.progress);
        }
    }

    public UpdateProgressRunnable(UpdateActivity activity, long max, long progress) {
        this.activity = activity;
        this.max = max;
        this.progress = progress;
    }
}
