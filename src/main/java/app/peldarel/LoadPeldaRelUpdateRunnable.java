/*
 * Starts a fetch of the PeldaRel version text through UpdateActivity.fetchText. Right after that
 * call returns, it posts the current controller version to the status label, and skips the post
 * when statusLabel is null.
 */
package app.peldarel;

import android.widget.TextView;

public final class LoadPeldaRelUpdateRunnable implements Runnable {
    public final UpdateActivity activity;
    public final String peldaRelControllerVersion;
    public final Boolean autoDownload;
    
    public LoadPeldaRelUpdateRunnable(final UpdateActivity update_activity, final String peldaRelControllerVersion, final Boolean autoDownload) {
        this.activity = update_activity;
        this.peldaRelControllerVersion = peldaRelControllerVersion;
        this.autoDownload = autoDownload;
    }
    
    @Override
    public final void run() {
        final UpdateActivity update_activity = this.activity;
        final String car_tube_controller_version = this.peldaRelControllerVersion;
        final Boolean auto_download = this.autoDownload;
        // The fetched text goes to PeldaRelVersionCallback along with the current version and the
        // autoDownload flag.
        update_activity.fetchText("https://onedrive.live.com/download?cid=EXAMPLE_CID&resid=EXAMPLE_CID%21000001&authkey=AUTHKEY_PLACEHOLDER", new PeldaRelVersionCallback(update_activity, car_tube_controller_version, auto_download));
        final TextView status_label = update_activity.statusLabel;
        if (status_label == null) {
            return;
        }
        // post queues SetPeldaRelVersionRunnable on the label's UI thread, so the label can be
        // updated even when this run happens on a worker thread. The queued runnable checks the
        // label again when it runs.
        status_label.post(new SetPeldaRelVersionRunnable(update_activity, car_tube_controller_version));
    }
}
