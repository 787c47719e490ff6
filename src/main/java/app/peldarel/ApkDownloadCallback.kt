package app.peldarel

import java.io.File

/**
 * Shows the controller APK download on the check progress bar, and installs the APK once complete.
 */
class ApkDownloadCallback(
    private val activity: UpdateActivity,
    private val file: File
) : (Long, Long) -> Unit {
    override fun invoke(downloaded: Long, total: Long) {
        activity.runOnUiThread(UpdateProgressRunnable(activity, total, downloaded))
        if (downloaded == total) activity.runOnUiThread { activity.installApk(file) }
    }
}
