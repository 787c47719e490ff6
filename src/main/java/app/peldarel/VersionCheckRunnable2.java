package app.peldarel;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Acts on the outcome of a version check. It either reports that the app is up to date or
 * announces the new version and then downloads it or hides the progress.
 */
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
        final String latest_version = this.latestVersion;
        final UpdateActivity update_activity = this.activity;
        final Boolean auto_download = this.autoDownload;
        Label_0168: {
            // Compares the fetched latest version with the string resource also used in the
            // support email subject. A match takes the "up to date" branch.
            if (latest_version.trim().equalsIgnoreCase(update_activity.getString(R.string.app_version).trim())) {
                final TextView version_label = update_activity.versionLabel;
                if (version_label != null) {
                    version_label.setText(update_activity.getString(R.string.app_up_to_date));
                }
                final ProgressBar download_progress = update_activity.downloadProgress;
                if (download_progress == null) {
                    // With no progress bar there is nothing to hide, so the runnable stops here.
                    break Label_0168;
                }
                download_progress.post(new HideSecondaryProgressAltRunnable(update_activity));
            }
            else {
                final TextView version_label2 = update_activity.versionLabel;
                if (version_label2 != null) {
                    version_label2.setText(update_activity.getString(R.string.new_version_label) + latest_version);
                }
                // Downloading starts only when this check on autoDownload against Boolean.TRUE
                // passes. Otherwise the user gets a toast and the progress is hidden.
                if (Boolean.TRUE.equals(auto_download)) {
                    // The download runs on its own thread, not on the thread running this
                    // runnable.
                    new Thread(new DownloadUpdateRunnable(update_activity, latest_version)).start();
                    break Label_0168;
                }
                Toast.makeText(update_activity, update_activity.getString(R.string.update_available_warning), Toast.LENGTH_LONG).show();
                final ProgressBar download_progress2 = update_activity.downloadProgress;
                if (download_progress2 == null) {
                    break Label_0168;
                }
                download_progress2.post(new HideSecondaryProgressRunnable(update_activity));
            }
        }
    }
}
