/*
 * Compares the latest published version with the installed one and updates the update screen from
 * the result. Equal versions show the no-update message and hide the check progress. A different
 * version shows the update message with that version. It then either starts an ApkDownloadRunnable
 * on a new thread or shows a warning toast and hides the progress bar.
 */
package app.peldarel;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.croccio.baseapp.R;

import kotlin.text.StringsKt;

public final class VersionCheckRunnable implements Runnable {
    public final String latestVersion;
    public final String peldaRelControllerVersion;
    public final UpdateActivity activity;
    public final Boolean startDownload;

    @Override
    public final void run() {
        // Both sides are trimmed and compared ignoring case, so " 1.2 " and "1.2" match. Any
        // difference, older or newer, counts as an update.
        if (StringsKt.trim(this.latestVersion).toString().equalsIgnoreCase(StringsKt.trim(this.peldaRelControllerVersion).toString())) {
            TextView detailLabel = this.activity.detailLabel;
            if (detailLabel != null) {
                detailLabel.setText(this.activity.getString(R.string.download_noupdate_message));
            }
            ProgressBar checkProgress = this.activity.checkProgress;
            if (checkProgress != null) {
                // The hide is posted to the bar instead of run directly, so the visibility change
                // runs on the bar's UI thread.
                checkProgress.post(new HideProgressAfterCheckRunnable(this.activity));
                return;
            }
            return;
        }
        TextView detailLabel2 = this.activity.detailLabel;
        if (detailLabel2 != null) {
            detailLabel2.setText(this.activity.getString(R.string.download_update_message) + this.latestVersion);
        }
        // Boolean.TRUE.equals treats a null startDownload as false, so null leads to the toast
        // branch, not a download.
        if (Boolean.TRUE.equals(this.startDownload)) {
            // The download runs on its own thread so network and file work stay off the caller's
            // thread. ApkDownloadRunnable hides the bar itself.
            new Thread(new ApkDownloadRunnable(this.activity, this.latestVersion)).start();
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.update_user_warning), Toast.LENGTH_LONG).show();
        ProgressBar checkProgress2 = this.activity.checkProgress;
        if (checkProgress2 != null) {
            checkProgress2.post(new HideProgressAfterToastRunnable(this.activity));
        }
    }

    public VersionCheckRunnable(String latestVersion, String peldaRelControllerVersion, UpdateActivity activity, Boolean startDownload) {
        this.latestVersion = latestVersion;
        this.peldaRelControllerVersion = peldaRelControllerVersion;
        this.activity = activity;
        this.startDownload = startDownload;
    }
}
