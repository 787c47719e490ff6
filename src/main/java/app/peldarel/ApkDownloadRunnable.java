/*
 * Downloads the newest APK into the app cache on a background thread, then hides the update
 * activity's check progress bar. The target path is built from the cache directory, a fixed "apk"
 * folder and the version string. The download starts only if that path resolves to a file directly
 * inside the "apk" folder. Completion handling goes to an ApkDownloadCallback that holds the same
 * File.
 */
package app.peldarel;

import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;

public final class ApkDownloadRunnable implements Runnable {
    public final UpdateActivity activity;
    public final String latestVersion;

    @Override
    public final void run() {
        File apkDir = new File(this.activity.getCacheDir(), "apk");
        File file = new File(this.activity.getCacheDir(), "apk/cartubecontroller" + this.latestVersion + ".apk");
        // A version such as "1.2" gives cache/apk/cartubecontroller1.2.apk, whose parent is "apk",
        // so the download proceeds. A version of "/../../x" resolves to cache/x.apk and is
        // rejected, and so is any path whose canonicalisation throws. On rejection the bar is
        // still hidden, so the UI does not stay stuck in the checking state.
        if (!isDirectChild(apkDir, file)) {
            ProgressBar checkProgress = this.activity.checkProgress;
            if (checkProgress != null) {
                checkProgress.post(new HideProgressAfterDownloadStartRunnable(this.activity));
            }
            return;
        }
        String absolutePath = file.toPath().toString();
        // Doubled slashes in the path string are collapsed to single ones before the path is
        // passed on.
        this.activity.downloadFile("https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_RESID&authkey=YOUR_AUTHKEY", absolutePath.replace("//", "/"), new ApkDownloadCallback(this.activity, file));
        // The progress bar is hidden once downloadFile returns, not when the file is finished.
        // Posting to the bar runs the change on the bar's UI thread.
        ProgressBar checkProgress = this.activity.checkProgress;
        if (checkProgress != null) {
            checkProgress.post(new HideProgressAfterDownloadStartRunnable(this.activity));
        }
    }

    /**
     * Canonical forms resolve "..", "." and symbolic links on both sides, so the comparison uses
     * real locations rather than spelled paths.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    public ApkDownloadRunnable(UpdateActivity updateActivity, String str) {
        this.activity = updateActivity;
        this.latestVersion = str;
    }
}
