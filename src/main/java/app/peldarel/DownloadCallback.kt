package app.peldarel

import java.io.File

/**
 * Shows the app update download on the download progress bar, and installs the APK once complete.
 */
class DownloadCallback(
    private val activity: UpdateActivity,
    private val file: File
) : (Long, Long) -> Unit {
    override fun invoke(downloaded: Long, total: Long) {
        activity.runOnUiThread(ProgressUpdateRunnable(activity, total, downloaded))
        if (downloaded == total) activity.runOnUiThread { activity.installApk(file) }
    }
}
