package app.peldarel

/**
 * Takes the latest app version text and compares it on the UI thread.
 */
class LoadUrlCallback(
    private val activity: UpdateActivity,
    private val autoDownload: Boolean?
) : (String) -> Unit {
    override fun invoke(latestVersion: String) =
        activity.runOnUiThread(VersionCheckRunnable2(latestVersion, activity, autoDownload))
}
