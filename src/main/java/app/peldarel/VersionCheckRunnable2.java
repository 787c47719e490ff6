/*
 * Compares a fetched latest version with the app_version resource and updates the UI. Equal
 * versions show the up-to-date text and post a HideSecondaryProgressAltRunnable to the progress
 * bar. A different version shows the new-version label and then does one of two things: if
 * autoDownload is true it starts DownloadUpdateRunnable on a new thread; otherwise it shows a long
 * toast and posts HideSecondaryProgressRunnable.
 */
package app.peldarel;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public final class VersionCheckRunnable2 implements Runnable {
    public final String latestVersion;
    public final UpdateActivity activity;
    public final Boolean autoDownload;
    
    public VersionCheckRunnable2(final String latestVersion, final UpdateActivity update_activity, final Boolean autoDownload) {
        this.latestVersion = latestVersion;
        this.activity = update_activity;
        this.autoDownload = autoDownload;
    }
    
    @Override
    public final void run() {
        final UpdateActivity activity = this.activity;
        // Both sides are trimmed and compared ignoring case, so " 1.2.0 " equals "1.2.0". Any
        // other difference, including an older remote version, counts as an update.
        if (this.latestVersion.trim().equalsIgnoreCase(activity.getString(R.string.app_version).trim())) {
            final TextView versionLabel = activity.versionLabel;
            if (versionLabel != null) {
                versionLabel.setText(activity.getString(R.string.app_up_to_date));
            }
            final ProgressBar downloadProgress = activity.downloadProgress;
            if (downloadProgress == null) {
                return;
            }
            downloadProgress.post(new HideSecondaryProgressAltRunnable(activity));
        }
        else {
            final TextView versionLabel = activity.versionLabel;
            if (versionLabel != null) {
                versionLabel.setText(activity.getString(R.string.new_version_label) + this.latestVersion);
            }
            // Boolean.TRUE.equals treats a null autoDownload as false, so only an explicit true
            // starts the download thread.
            if (Boolean.TRUE.equals(this.autoDownload)) {
                new Thread(new DownloadUpdateRunnable(activity, this.latestVersion)).start();
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.update_available_warning), Toast.LENGTH_LONG).show();
            final ProgressBar downloadProgress = activity.downloadProgress;
            if (downloadProgress == null) {
                return;
            }
            downloadProgress.post(new HideSecondaryProgressRunnable(activity));
        }
    }
}
