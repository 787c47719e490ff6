/*
 * Asks UpdateActivity.fetchText to download text from a fixed OneDrive URL and hands the result to
 * a LoadUrlCallback that carries the autoDownload flag. It then posts a SetVersionTextRunnable to
 * the percent label, so the version text is set on the UI thread; that post is skipped when the
 * label is null.
 */
package app.peldarel;

import android.widget.TextView;

public final class DownloadConfigRunnable implements Runnable {
    public final UpdateActivity activity;
    public final Boolean autoDownload;
    
    public DownloadConfigRunnable(final UpdateActivity update_activity, final Boolean autoDownload) {
        this.activity = update_activity;
        this.autoDownload = autoDownload;
    }
    
    @Override
    public final void run() {
        final UpdateActivity update_activity = this.activity;
        final Boolean auto_download = this.autoDownload;
        update_activity.fetchText("https://onedrive.live.com/download?cid=EXAMPLE_CID&resid=EXAMPLE_CID%21000002&authkey=AUTHKEY_PLACEHOLDER", new LoadUrlCallback(update_activity, auto_download));
        final TextView percent_label = update_activity.percentLabel;
        if (percent_label == null) {
            return;
        }
        percent_label.post(new SetVersionTextRunnable(update_activity));
    }
}
