package app.peldarel

/**
 * Takes the latest controller version text and compares it on the UI thread.
 */
class PeldaRelVersionCallback(
    private val activity: UpdateActivity,
    private val currentVersion: String,
    private val autoDownload: Boolean?
) : (String) -> Unit {
    override fun invoke(latestVersion: String) =
        activity.runOnUiThread(VersionCheckRunnable(latestVersion, currentVersion, activity, autoDownload))
}
