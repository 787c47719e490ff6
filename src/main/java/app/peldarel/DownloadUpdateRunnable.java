/*
 * Starts fetching an update package into the app cache and hands the target file to a
 * DownloadCallback. It then queues a step on the download bar's UI thread that hides that bar;
 * downloadProgress is a nullable field, so that step is skipped when the bar is missing.
 */
package app.peldarel;

import android.widget.ProgressBar;

import java.io.File;

public final class DownloadUpdateRunnable implements Runnable {
    public final UpdateActivity activity;
    public final String latestVersion;

    @Override
    public final void run() {
        UpdateActivity activity = this.activity;
        // Example: latestVersion "2.1" gives <cacheDir>/apk/peldarel2.1.apk.
        File destination = new File(activity.getCacheDir(), "apk/peldarel" + this.latestVersion + ".apk");
        String source = "https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_RESID&authkey=YOUR_AUTHKEY";
        DownloadCallback callback = new DownloadCallback(activity, destination);
        // Double slashes in the path are collapsed to one before the path is passed to
        // downloadFile.
        activity.downloadFile(source, destination.toPath().toString().replace("//", "/"), callback);

        ProgressBar downloadProgress = activity.downloadProgress;
        if (downloadProgress != null) {
            downloadProgress.post(new HideProgressRunnable(activity));
        }
    }

    public DownloadUpdateRunnable(UpdateActivity activity, String latestVersion) {
        this.activity = activity;
        this.latestVersion = latestVersion;
    }
}
