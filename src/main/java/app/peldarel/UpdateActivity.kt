/*
 * Runs the update screen: it shows remote configuration, checks versions, downloads files and
 * launches the APK installer. onCreate binds the views and wires the click listeners, and it
 * registers one OtaEnabledListener on ota/enabled, which onDestroy removes. onResume subscribes to
 * version/customapp and starts InitProIdRunnable on a new thread. Database listeners call the
 * companion's applyConfig to fill the title and subtitle. Install actions first pass through the
 * ensureInstallPermission methods, which only start the check or download threads once the app may
 * request package installs. The installer result then returns through onActivityResult to reset
 * the view and check again.
 */
package app.peldarel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.util.AppSettings
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale

class UpdateActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun logTo(act: UpdateActivity, log: String) {
            act.logView?.apply {
                text = text.toString() + "\n- $log"
            }
        }

        @JvmStatic
        fun applyConfig(
            act: UpdateActivity,
            root: Map<*, *>?,
            mainTitle: String,
            mainSubtitle: String,
            donated: Boolean,
            database: DatabaseReference,
            valueEventListener: ValueEventListener
        ) {
            AppConstants.DONATIONS_DESCRIPTION = act.getString(R.string.supportMyWithDonation)
            AppConstants.CUSTOM_APP_FEATURE = ""
            act.titleView?.text = mainTitle
            act.subtitleView?.text = mainSubtitle


            // When donated is true, the "notDonate" subtree is read. Otherwise the "donate"
            // subtree is read.
            val rootConfig = root?.get(if (donated) "notDonate" else "donate") as? Map<*,*>

            //titles
            val valueTitle = (rootConfig?.get("main_title") as? Map<*,*>)?.get(Locale.getDefault().language) ?: (rootConfig?.get("main_title") as? Map<*,*>)?.get("en")
            if (valueTitle != null && valueTitle is String) act.titleView?.text = valueTitle

            val subtitle = (rootConfig?.get("main_subtitle") as? Map<*,*>)?.get(Locale.getDefault().language) ?: (rootConfig?.get("main_subtitle") as? Map<*,*>)?.get("en")
            if (subtitle != null && subtitle is String) act.subtitleView?.text = subtitle


            //content

            val description  = (rootConfig?.get("donations_description") as? Map<*,*>)?.get(Locale.getDefault().language) ?: (rootConfig?.get("donations_description") as? Map<*,*>)?.get("en")
            if (description != null && description is String) AppConstants.DONATIONS_DESCRIPTION = description

            // This value comes from features_pro on the whole root map and not from the donate
            // subtree, so it is the same either way.
            val customAppValue = ((root?.get("features_pro") as? Map<*,*>)?.get("customapp") as? Map<*,*>)?.get(Locale.getDefault().language) ?: ((root?.get("features_pro") as? Map<*,*>)?.get("customapp") as? Map<*,*>)?.get("en")
            if (customAppValue != null && customAppValue is String) AppConstants.CUSTOM_APP_FEATURE = customAppValue



            // Visibility is decided after all overrides, so an empty subtitle ends up hidden.
            if (!act.subtitleView?.text.isNullOrEmpty()) act.subtitleView?.visibility = View.VISIBLE
            else act.subtitleView?.visibility = View.GONE


            // The caller's listener is removed, so later changes on that reference do not apply
            // the config again.
            database.removeEventListener(valueEventListener)
            act.logView?.let { logTo(act, "loading finish") }
            // Posting to the views queues both runnables on the UI thread in this order.
            act.contentView?.post(HideLoadingRunnable(act))
            act.titleView?.post(ShowViewRunnable(act))
        }
    }

    /**
     * This call blocks on network and file I/O, so it must run off the main thread. A second
     * connection is opened only to read the content length. totalBytes is -1 when the server does
     * not send a length.
     */
    fun downloadFile(
        link: String,
        path: String,
        progressCallback: (downloaded: Long, total: Long) -> Unit
    ) {
        val url = URL(link)
        val connection = url.openConnection()
        connection.connect()

        val file = File(path)
        file.parentFile.mkdirs()

        val totalBytes = connection.contentLengthLong
        url.openStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var downloaded = 0L

                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 8192
                // bytes is written and reported. For example, a 20000-byte body read in full
                // chunks reports 8192, 16384 and 20000.
                while (input.read(buffer).also { bytesRead = it } >= 0) {
                    output.write(buffer, 0, bytesRead)
                    downloaded += bytesRead
                    progressCallback(downloaded, totalBytes)
                }
            }
        }
    }

    /**
     * The whole body is read as UTF-8 and passed to callback on the calling thread. Errors
     * propagate to the caller and skip the callback.
     */
    fun fetchText(link: String, callback: (String) -> Unit) {
        URL(link).openStream().use { connection ->
            val content = connection.bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
            callback(content)
        }
    }

    var message = ""
    var appName = ""
    /**
     * This is copied from idPREFIX in onCreate and passed to AppSettings.setSecret on every
     * resume.
     */
    var secretKey = ""

    /**
     * These view fields stay null until onCreate binds them, so every use is null-safe.
     */
    @JvmField var layoutView: View? = null
    @JvmField var logView: TextView? = null
    @JvmField var statusLabel: TextView? = null
    @JvmField var titleView: TextView? = null
    @JvmField var priceView: TextView? = null
    var subtitleView: TextView? = null
    @JvmField var detailLabel: TextView? = null
    @JvmField var downloadProgress: ProgressBar? = null
    @JvmField var percentLabel: TextView? = null
    @JvmField var versionLabel: TextView? = null
    @JvmField var checkProgress: ProgressBar? = null
    var actionButton: TextView? = null
    var startupProgress: ProgressBar? = null
    @JvmField var contentView: View? = null
    /**
     * A single instance is kept, so onDestroy removes the same object it registered.
     */
    private val otaEnabledListener = OtaEnabledListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A "message" extra is shown in a non-cancelable dialog that only OK dismisses.
        if (this.intent.getStringExtra("message") != null) {
            AlertDialog.Builder(this).apply {
                setCancelable(false)
                setMessage(this@UpdateActivity.intent.getStringExtra("message"))
                setPositiveButton(getString(android.R.string.ok), DismissDialogListener2.INSTANCE)
                show()
            }
        }

        secretKey = String(AppSettings.idPREFIX.toCharArray())

        setContentView(R.layout.activity_update)

        // This preferences file is named after idPREFIX and is separate from the "IPTV" file used
        // for the switch and the config check.
        val p = getSharedPreferences(AppSettings.idPREFIX, Context.MODE_PRIVATE)

        // A missing url is saved as an empty string.
        val url = p.getString("url", "") ?: ""
        AppSettings.saveUrl(url)

        findViewById<TextView>(R.id.subtitle).apply {
            text = getString(R.string.app_update_txt, AppSettings.appName)
        }
        logView = findViewById(R.id.result_text)
        statusLabel = findViewById(R.id.status)
        layoutView = findViewById(R.id.install_layout)
        contentView = findViewById(R.id.sub1)
        titleView = findViewById(R.id.title)
        priceView = findViewById(R.id.price)
        subtitleView = findViewById(R.id.content)
        detailLabel = findViewById(R.id.detail)
        downloadProgress = findViewById(R.id.progress_download)
        percentLabel = findViewById(R.id.percent_number_text)
        versionLabel = findViewById(R.id.version)
        checkProgress = findViewById(R.id.progress_check)
        actionButton = findViewById(R.id.action_button)
        startupProgress = findViewById(R.id.loading3)
        findViewById<View>(R.id.action_check)?.setOnClickListener(StartCheckClickListener(this))
        priceView?.setOnClickListener(OpenWebViewListener(this))

        findViewById<View>(R.id.upgrade)?.setOnClickListener(UpgradeClickListener(this))

        statusLabel?.setOnClickListener(ToggleTextViewClick(this))

        findViewById<View>(R.id.telegram).apply {
            setOnClickListener(OpenTelegramClickListener(this@UpdateActivity))
        }
        val prefs = applicationContext.getSharedPreferences("IPTV", Context.MODE_PRIVATE)
        findViewById<SwitchCompat>(R.id.switchHideArrows).isChecked = prefs.getBoolean("hideArrow", false)
        findViewById<SwitchCompat>(R.id.switchHideArrows).setOnCheckedChangeListener(HideArrowCheckListener(prefs))

        findViewById<View>(R.id.youtube).setOnClickListener(OpenYoutubeClickListener(this))
        findViewById<View>(R.id.support_email).setOnClickListener(SupportEmailClick(this))

        startupProgress?.visibility = View.VISIBLE

        // The startup spinner made visible just above stays on until ota/enabled is handled by its
        // listener.
        FirebaseDatabase.getInstance().getReference("ota/enabled").addValueEventListener(otaEnabledListener)

        // Without RECORD_AUDIO, a non-cancelable dialog is shown whose OK button goes to
        // RequestAudioPermissionListener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder(this).setTitle(getString(R.string.setup_error))
                .setMessage(getString(R.string.setup_txt))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.update_info_dialog_ok), RequestAudioPermissionListener(this))
                .show()
        }
    }

    override fun onDestroy() {
        FirebaseDatabase.getInstance().getReference("ota/enabled").removeEventListener(otaEnabledListener)
        super.onDestroy()
    }

    /**
     * Both ensure methods share the same permission dialog. They differ only in the listener
     * behind OK and in the action run once installs are allowed.
     */
    fun ensureInstallPermissionCheck(autoFix: Boolean?) {
        if (!packageManager.canRequestPackageInstalls()) {
            AlertDialog.Builder(this).setTitle(getString(R.string.permission_required))
                .setMessage(getString(R.string.permission_unknown_sources_message)).setCancelable(false)
                .setPositiveButton(getString(R.string.update_info_dialog_ok), OpenUnknownSourcesSettingsListener(this))
                .show()
        } else {
            startVersionCheck(autoFix)
        }
    }

    fun ensureInstallPermissionDownload(autoFix: Boolean?) {
        if (!packageManager.canRequestPackageInstalls()) {
            AlertDialog.Builder(this).setTitle(getString(R.string.permission_required))
                .setMessage(getString(R.string.permission_unknown_sources_message)).setCancelable(false)
                .setPositiveButton(getString(R.string.update_info_dialog_ok), OpenUnknownSourcesListener(this))
                .show()
        } else {
            startDownload(autoFix)
        }
    }

    /**
     * The title and subtitle are hidden on each resume until applyConfig reveals them. When no
     * "config" preference is stored, the content area is shown at once.
     */
    override fun onResume() {
        super.onResume()

        FirebaseDatabase.getInstance().getReference("version/customapp").apply {
            addValueEventListener(CustomAppVersionListener(this, this@UpdateActivity))
        }
        // The secret is set again on each resume, after another screen may have changed it.
        AppSettings.setSecret(secretKey)

        logView?.let { logTo(this, "init observing pro version") }
        logView?.let { logTo(this, "start loading") }
        logView?.let { logTo(this, "init prefs") }
        val prefs = applicationContext.getSharedPreferences("IPTV", Context.MODE_PRIVATE)

        titleView?.visibility = View.GONE
        subtitleView?.visibility = View.GONE
        if (prefs.getString("config", null) == null) {
            contentView?.visibility = View.VISIBLE
            titleView?.visibility = View.GONE
            subtitleView?.visibility = View.GONE
        }


        // Pro ID initialisation runs on a new thread, off the UI thread.
        Thread(InitProIdRunnable(this)).start()
    }

    fun startVersionCheck(autofix: Boolean?) {
            // The versionName of that package is passed along, and an empty string is used when it
            // is not installed.
            val pInfo = try { this@UpdateActivity.packageManager.getPackageInfo("as4.fff.croporwi.cacacacaca.controller", 0) } catch (e: PackageManager.NameNotFoundException) { null }
            val version = pInfo?.versionName ?: ""

        checkProgress?.visibility = View.VISIBLE

            Thread(LoadPeldaRelUpdateRunnable(this, version, autofix)).start()

    }

    fun startDownload(autofix: Boolean?) {
            downloadProgress?.visibility = View.VISIBLE
            Thread(DownloadConfigRunnable(this, autofix)).start()

    }



    fun installApk(file: File) {
        // The authority must match the FileProvider declared for this package. The read grant lets
        // the installer open the content URI.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Request code 9876 sends the installer's result to onActivityResult.
        startActivityForResult(intent, 9876)
    }

    fun resetProgressView() {
        checkProgress?.visibility = View.GONE
        // A later tap on the check button then reaches StartRefreshListener instead of
        // StartCheckClickListener.
        findViewById<View>(R.id.action_check)?.setOnClickListener(StartRefreshListener(this@UpdateActivity))
    }





    fun logMessage(str: String) {
        // callers run on background threads too: views change on the UI thread only
        runOnUiThread { logView?.let { logTo(this, str) } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With request code 1234, the download starts only if the result is OK and installs are
        // now allowed. An OK without the permission does nothing, and any other result shows an
        // error dialog.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (this.packageManager.canRequestPackageInstalls()) {
                ensureInstallPermissionDownload(false)
            }
        } else if (requestCode == 1234) {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.required_set_permission_dialog_title))
                setMessage(getString(R.string.severe_error))
                show()
            }
        } else if (requestCode == 9876) {
            resetProgressView()
            ensureInstallPermissionCheck(false)
        }
    }


}
