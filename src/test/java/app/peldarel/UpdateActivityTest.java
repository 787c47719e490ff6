/*
 * Tests UpdateActivity with faked network and database. A local HttpServer answers every https
 * request, rerouted by a URL stream handler, and serves the bytes kept in pages under the
 * request's resid parameter. The database contents are written to a JSON file whose path goes in
 * the system property database.stub.data. Each test starts the activity, polls with looper drains
 * until a proId is stored and contentView is gone, then drives buttons and dialogs and checks
 * texts, preferences, toasts and started intents.
 */
package app.peldarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * This is database JSON without its outer braces, ready to join with other entries in
     * database(). Without a recorded purchase the donate branch supplies the title, subtitle and
     * donation text; with one, the notDonate title is shown; features_pro gives the custom app
     * text.
     */
    static final String CONFIG = "\"version\":{\"customapp\":{\"donate\":{\"main_title\":{\"en\":\"Title\"},"
            + "\"main_subtitle\":{\"en\":\"Sub\"},\"donations_description\":{\"en\":\"Donate text\"}},"
            + "\"notDonate\":{\"main_title\":{\"en\":\"Thanks\"}},\"features_pro\":{\"customapp\":{\"en\":\"Custom app text\"}}}}";
    /** The files that the fixed https addresses serve here, by their resid. */
    static final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    /**
     * Zero until setUp starts the server; while it is set, later tests reuse the same server.
     */
    static int port;

    Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the activity's own preferences file, so tests can seed and read proId, url, config,
     * lastDate and hideArrow.
     */
    SharedPreferences prefs = context.getSharedPreferences("IPTV", 0);

    @Before
    public void setUp() throws Exception {
        if (port == 0) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Every path reaches this handler. An unknown resid answers 404 with no body, since a
            // length of -1 means no body.
            server.createContext("/", exchange -> {
                String query = exchange.getRequestURI().getRawQuery();
                // The raw query keeps percent escapes, so keys in pages are stored in escaped
                // form. Example: "a=1&resid=YOUR_RESID&b=2" gives "YOUR_RESID".
                byte[] body = pages.get(query.replaceAll(".*resid=([^&]*).*", "$1"));
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) out.write(body);
                }
            });
            server.start();
            port = server.getAddress().getPort();
            try {
                // The factory can be set only once per JVM, and a second attempt throws an Error.
                // Returning null for other protocols keeps their default handlers. The port is
                // read from the property on every connection, so a handler installed earlier still
                // reaches the current server.
                URL.setURLStreamHandlerFactory(p -> !"https".equals(p) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return new URL("http://127.0.0.1:" + Integer.getInteger("test.https.port") + u.getFile()).openConnection();
                    }
                });
            } catch (Error alreadySet) {
                // set by an earlier sandbox of this JVM, which reads the same port property
            }
        }
        // This is set on every setUp, because the installed handler learns the port only through
        // this property.
        System.setProperty("test.https.port", String.valueOf(port));
        // Pages from the previous test are removed, so an unset resid answers 404.
        pages.clear();
        // Clearing the cache makes FileProvider build its roots again from this test's application
        // and cache directory.
        Field paths = FileProvider.class.getDeclaredField("sCache"); // roots kept from an earlier test's files
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The default database has updates over the air enabled, plus the config.
        database("\"ota\":{\"enabled\":true}," + CONFIG);
    }

    /**
     * Each call writes a fresh temp file and repoints the property, so it must run before the
     * activity that should see the data is started.
     */
    static void database(String json) throws IOException {
        File file = File.createTempFile("data", ".json");
        Files.writeString(file.toPath(), "{" + json + "}");
        System.setProperty("database.stub.data", file.getPath());
    }

    /**
     * Checks up to 200 times, 20 ms apart (about 4 seconds), draining the main looper between
     * checks so posted work runs. If the condition still fails at the end, the assertion fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    UpdateActivity start(Intent intent) throws InterruptedException {
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // Start-up counts as finished once an id has been stored and contentView has been hidden.
        waitFor(() -> prefs.getString("proId", null) != null && activity.contentView.getVisibility() == View.GONE);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Dialog buttons hand their clicks on through the main looper. */
    static void clickOk() {
        // The click only queues its handling; the idle that follows runs it.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The "message" extra is shown in the first dialog and the setup text in the latest. Each OK
     * leads to a permission request that must include RECORD_AUDIO, answered first with denied and
     * then with granted, so the log must hold the denial and end with the grant.
     */
    @Test
    public void startShowsMessageAndAsksForTheMicrophone() throws Exception {
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class).putExtra("message", "Hello"));
        assertEquals("Hello", message(ShadowDialog.getShownDialogs().get(0)));
        assertEquals(activity.getString(R.string.setup_txt), message(dialog()));
        for (int result : new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            clickOk();
            Intent request = shadowOf(activity).getNextStartedActivity();
            // The permissions library asks through its own activity, which is built from the
            // started intent and given the result by hand.
            PermissionsActivity asking = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
            String[] asked = request.getStringArrayExtra("permissions");
            assertTrue(String.join(",", asked).contains("RECORD_AUDIO"));
            int[] results = new int[asked.length];
            java.util.Arrays.fill(results, result);
            asking.onRequestPermissionsResult(1, asked, results);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String log = activity.logView.getText().toString();
        assertTrue(log, log.contains("audio permission denied") && log.endsWith("audio permission granted"));
    }

    @Test
    public void startAppliesTheConfigAndTheUpdateFlag() throws Exception {
        // With no "config" stored, the donate branch is applied: title, subtitle, and the static
        // donation and feature texts.
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        assertEquals("Title", text(activity, R.id.title));
        assertEquals("Sub", text(activity, R.id.content));
        assertEquals("Donate text", AppConstants.DONATIONS_DESCRIPTION);
        assertEquals("Custom app text", AppConstants.CUSTOM_APP_FEATURE);
        assertEquals(View.VISIBLE, activity.layoutView.getVisibility());
        // A stored "config" counts as a purchase, so the next start shows the notDonate title
        // "Thanks".
        prefs.edit().putString("config", "a@b.c-TX").commit(); // a recorded purchase
        database("\"ota\":{\"enabled\":true}," + CONFIG);
        assertEquals("Thanks", text(start(new Intent(context, UpdateActivity.class)), R.id.title));

        // The database file is rewritten before each start, because the activity reads it when it
        // starts.
        database("\"ota\":{\"enabled\":false}," + CONFIG);
        activity = start(new Intent(context, UpdateActivity.class));
        assertEquals(View.GONE, activity.layoutView.getVisibility());
        assertEquals(activity.getString(R.string.ota_disabled), message(dialog()));
        // With updates over the air off, OK in the dialog shows the need_autostore toast and opens
        // the store page.
        clickOk();
        assertEquals(activity.getString(R.string.need_autostore), ShadowToast.getTextOfLatestToast());
        assertEquals("https://github.com/example-dev/Android-Auto-Store", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * A proId already stored is kept. Its customapp_url entry sets the price text and the "url"
     * preference, and the daily check rewrites the entry as "<url> <today>" and stores today in
     * lastDate as a number.
     */
    @Test
    public void startKeepsTheIdAndTheCustomAppUrl() throws Exception {
        prefs.edit().putString("proId", "CC-IPTV-abc").commit();
        database(CONFIG + ",\"customapp_url\":{\"CC-IPTV-abc\":\"https://my.app 20200101\"}");
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // LastDateSaver stores the date only once the database write has succeeded, so the test
        // waits for it.
        waitFor(() -> prefs.getLong("lastDate", 0) == Long.parseLong(today));
        assertEquals("Hosted: https://my.app", text(activity, R.id.price));
        assertEquals("https://my.app", prefs.getString("url", null));
        Object[] stored = new Object[1];
        // The entry is read straight from the database to see what the daily check wrote.
        FirebaseDatabase.getInstance().getReference("customapp_url/CC-IPTV-abc").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { stored[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        waitFor(() -> stored[0] != null);
        assertEquals("https://my.app " + today, stored[0]);
        assertTrue(activity.logView.getText().toString().contains("escaping id"));
    }

    /**
     * Without an advertising id, a new id is "CC-IPTV-", a 36-character UUID, "-UNK-" and a
     * suffix. With no custom url the price keeps its default text and lastDate stays 0.
     */
    @Test
    public void newIdFallsBackWithoutAdvertisingIdAndEmptyUrlIsIgnored() throws Exception {
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        String id = prefs.getString("proId", null);
        assertTrue(id, id.matches("CC-IPTV-[0-9a-f-]{36}-UNK-.*"));
        assertTrue(activity.logView.getText().toString().contains("error getting id"));
        assertEquals(activity.getString(R.string.custom_app_url), text(activity, R.id.price));
        assertEquals(0, prefs.getLong("lastDate", 0));
    }

    /**
     * Fakes an installed controller package with the given versionName and allows install
     * requests.
     */
    void installController(String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "as4.fff.croporwi.cacacacaca.controller";
        info.versionName = version;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @Test
    public void controllerCheckSameVersionThenDownloadsNewer() throws Exception {
        installController("1.0");
        // "1.0\n" must match the installed "1.0", so the trailing newline must not make it newer.
        pages.put("EXAMPLE_CID%21000001", "1.0\n".getBytes());
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        activity.findViewById(R.id.action_check).performClick();
        waitFor(() -> text(activity, R.id.detail).equals(activity.getString(R.string.download_noupdate_message)));
        assertEquals("Installed controller: 1.0", text(activity, R.id.status));

        // The newer "1.1" downloads the 3000 bytes under YOUR_RESID.
        pages.put("EXAMPLE_CID%21000001", "1.1".getBytes());
        pages.put("YOUR_RESID", new byte[3000]);
        activity.findViewById(R.id.action_check).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("New controller version: 1.1", text(activity, R.id.detail));
        // Progress counts bytes, so the bar ends at the file size. ApkDownloadCallback starts the
        // install once downloaded equals total.
        assertEquals(3000, activity.checkProgress.getProgress());
        File apk = new File(activity.getCacheDir(), "apk/cartubecontroller1.1.apk");
        assertEquals(3000, apk.length());
        Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());

        // Returning OK from the installer sets the check button back to StartRefreshListener.
        shadowOf(activity).receiveResult(install, Activity.RESULT_OK, null);
        assertTrue(shadowOf((View) activity.findViewById(R.id.action_check)).getOnClickListener() instanceof StartRefreshListener);
    }

    /**
     * With no controller installed, the status shows an empty version, and a newer one is still
     * downloaded and offered.
     */
    @Test
    public void controllerCheckWithoutTheControllerOffersIt() throws Exception {
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        pages.put("EXAMPLE_CID%21000001", "1.1".getBytes());
        pages.put("YOUR_RESID", new byte[30]);
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        activity.findViewById(R.id.action_check).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("New controller version: 1.1", text(activity, R.id.detail));
        assertEquals("Installed controller: ", text(activity, R.id.status));
    }

    /**
     * recreate destroys the first instance, and the new one loads again. A later change to
     * ota/enabled hides only the new instance's layout; the first instance's layout stays visible.
     */
    @Test
    public void rotationRecreatesOnlyTheScreen() throws Exception {
        ActivityController<UpdateActivity> screen = Robolectric.buildActivity(UpdateActivity.class).setup();
        UpdateActivity first = screen.get();
        screen.recreate();
        assertTrue(first.isDestroyed());
        waitFor(() -> screen.get().contentView.getVisibility() == View.GONE);
        assertEquals("Title", text(screen.get(), R.id.title));
        FirebaseDatabase.getInstance().getReference("ota/enabled").setValue(false);
        waitFor(() -> screen.get().layoutView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, first.layoutView.getVisibility());
    }

    /**
     * Called with false, a newer controller only raises the update_user_warning toast and the
     * check bar stays hidden.
     */
    @Test
    public void controllerNewerWithoutAutoDownloadWarns() throws Exception {
        installController("1.0");
        pages.put("EXAMPLE_CID%21000001", "1.2".getBytes());
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        activity.startVersionCheck(false);
        waitFor(() -> activity.getString(R.string.update_user_warning).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.checkProgress.getVisibility());
    }

    /**
     * The app's own latest version comes from a different resid. "2.0" against the installed "1.0"
     * downloads 500 bytes to apk/peldarel2.0.apk and starts the install with request code 9876.
     */
    @Test
    public void appUpdateDownloadsAndInstallsNewerVersion() throws Exception {
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        pages.put("EXAMPLE_CID%21000002", "2.0".getBytes());
        pages.put("YOUR_RESID", new byte[500]);
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        activity.ensureInstallPermissionDownload(true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("New app version: 2.0", text(activity, R.id.version));
        assertEquals("App version: 1.0", text(activity, R.id.percent_number_text));
        assertEquals(500, activity.downloadProgress.getProgress());
        assertEquals(500, new File(activity.getCacheDir(), "apk/peldarel2.0.apk").length());
        assertEquals(9876, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void withoutInstallPermissionOpensSettingsThenChecksOrFails() throws Exception {
        // The spaces around " 1.0 " must not make it count as newer than the installed 1.0.
        pages.put("EXAMPLE_CID%21000002", " 1.0 ".getBytes());
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(false);
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        activity.findViewById(R.id.action_check).performClick();
        assertEquals(activity.getString(R.string.permission_unknown_sources_message), message(dialog()));
        clickOk();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("package:app.peldarel", settings.getDataString());

        // Coming back cancelled shows the severe_error dialog.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.severe_error), message(dialog()));

        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        // Coming back OK with the permission granted runs the check, which finds the app up to
        // date and starts nothing.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> text(activity, R.id.version).equals(activity.getString(R.string.app_up_to_date)));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void buttonsOfThePhoneScreen() throws Exception {
        UpdateActivity activity = start(new Intent(context, UpdateActivity.class));
        // Each tap on the status toggles the log view between visible and gone.
        activity.findViewById(R.id.status).performClick();
        assertEquals(View.VISIBLE, activity.logView.getVisibility());
        activity.findViewById(R.id.status).performClick();
        assertEquals(View.GONE, activity.logView.getVisibility());
        activity.findViewById(R.id.switchHideArrows).performClick();
        assertTrue(prefs.getBoolean("hideArrow", false));
        activity.findViewById(R.id.telegram).performClick();
        assertEquals("https://t.me/example_channel", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.youtube).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.youtube.com/"));
        activity.findViewById(R.id.support_email).performClick();
        // The support button's mail intent is wrapped in EXTRA_INTENT. Its text starts with a
        // marker line followed by the stored id.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("##########\nID: CC-IPTV-"));
        activity.findViewById(R.id.price).performClick();
        assertEquals("com.croccio.baseapp.mobile.WebViewActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.upgrade).performClick();
        assertEquals("com.croccio.baseapp.mobile.ProVersionActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // While contentView is visible, the upgrade button starts nothing.
        activity.contentView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.upgrade).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
