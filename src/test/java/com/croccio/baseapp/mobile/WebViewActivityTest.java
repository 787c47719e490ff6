/*
 * Drives WebViewActivity under Robolectric through its start dialog and checks what each choice
 * does to the page, the stored settings and the in-process database. Each test calls start, which
 * writes that test's JSON to a new temp file and points the database.stub.data property at it, so
 * the database stub begins from that tree. start also stores the user id before the activity is
 * built. Database listener callbacks are posted to the main looper, so the helpers idle it after
 * clicks and reads before asserting. The submit and presets helpers share the dialog steps and
 * return the activity for further checks.
 */
package com.croccio.baseapp.mobile;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppSettings;
import app.webview.WebChromeHandler;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The custom app url screen, from its start dialog. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A new folder per test, removed afterwards; each start call takes a new file in it, so the
     * property value differs from any earlier test and the stub builds a fresh database.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by start and read back by submit to check the url the screen stored.
     */
    private SharedPreferences prefs;

    private WebViewActivity start(String json) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), json.getBytes(UTF_8));
        // Set before setup, since the database stub reads this property on its next getInstance
        // call and loads the file at first read.
        System.setProperty("database.stub.data", f.getPath());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, 0);
        // The id u1 is what submit later finds under customapp_url/u1; it is stored before setup
        // so the activity can read it while starting.
        prefs.edit().putString("proId", "u1").commit();
        // setup runs create, start and resume, so the start dialog is already showing when this
        // returns.
        return Robolectric.buildActivity(WebViewActivity.class).setup().get();
    }

    /**
     * The newest dialog Robolectric recorded; right after start that is the start dialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Runs every task queued on the main looper, which is where the database stub delivers
     * listener callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebViewActivity submit(String url) throws Exception {
        WebViewActivity a = start("{}");
        AlertDialog d = dialog();
        ((EditText) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(url);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A one-slot array lets the anonymous listener hand the value out; it stays null if the
        // callback never runs.
        Object[] saved = new Object[1];
        FirebaseDatabase.getInstance().getReference("customapp_url/u1").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { saved[0] = s.getValue(); }
            @Override public void onCancelled(DatabaseError e) { }
        });
        // The single-value read is posted, so without this idle saved[0] would still be null.
        idle();
        // The url must reach three places: the database under the user's id, the url preference
        // and the web view, with the progress bar hidden.
        assertEquals(url, saved[0]);
        assertEquals(url, prefs.getString("url", null));
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        return a;
    }

    @Test
    public void typedUrlIsRecordedForTheUserAndLoaded() throws Exception {
        submit("https://example.test/start");
    }

    @Test
    public void cancelLeavesTheScreen() throws Exception {
        WebViewActivity a = start("{}");
        // The negative button leaves the screen instead of loading anything.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    private WebViewActivity presets(String json) throws Exception {
        WebViewActivity a = start(json);
        // The neutral button opens the preset list instead of a typed url; the loading view shows
        // and the progress bar hides.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        return a;
    }

    @Test
    public void presetIsPickedFromTheSortedList() throws Exception {
        // Zeta is stored under p1 and Alpha under p2, so Alpha showing first below proves the rows
        // are sorted by title rather than by key; the shown description is the en entry.
        WebViewActivity a = presets("{\"config\":{\"customAppPreset\":{"
                + "\"p1\":{\"title\":\"Zeta\",\"description\":{\"en\":\"Last\"},\"url\":\"https://z.test/\"},"
                + "\"p2\":{\"title\":\"Alpha\",\"description\":{\"en\":\"First\"},\"url\":\"https://a.test/\"}}}}");
        RecyclerView list = a.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // The RecyclerView makes no child rows until it is measured and laid out, so a 480 by 800
        // pass is forced before reading row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Alpha", ((TextView) row.findViewById(com.croccio.baseapp.R.id.earthquake_title)).getText().toString());
        assertEquals("First", ((TextView) row.findViewById(com.croccio.baseapp.R.id.earthquake_tab)).getText().toString());
        // Picking a row hides the preset panel and loads that preset's url.
        row.performClick();
        assertEquals(View.GONE, a.presetsPanel.getVisibility());
        assertEquals("https://a.test/", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void noPresetsGiveAnEmptyList() throws Exception {
        // With {} there are no presets, yet the list still gets an adapter, one with zero rows.
        assertEquals(0, presets("{}").recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void overlayClickHidesItAndReloads() throws Exception {
        WebViewActivity a = start("{}");
        // The click must both hide the overlay and reload the page exactly once.
        a.overlayView.performClick();
        assertEquals(View.GONE, a.overlayView.getVisibility());
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    }

    @Test
    public void popUpWindowOpensOverThePageAndCloses() throws Exception {
        WebViewActivity a = start("{}");
        assertTrue(a.webView.getSettings().supportMultipleWindows());
        assertTrue(a.webView.getSettings().getJavaScriptCanOpenWindowsAutomatically());
        WebChromeHandler chrome = (WebChromeHandler) shadowOf(a.webView).getWebChromeClient();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        // Android passes a WebViewTransport in message.obj for the new window's view; the test
        // builds that message by hand.
        message.obj = a.webView.new WebViewTransport();
        chrome.onCreateWindow(a.webView, false, true, message);
        WebView popup = chrome.popupView;
        // The pop-up gets no file or content access, sits in the main view's parent, and the main
        // view is hidden meanwhile.
        assertFalse(popup.getSettings().getAllowFileAccess());
        assertFalse(popup.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(popup.getSettings().getAllowContentAccess());
        assertEquals(a.webView.getParent(), popup.getParent());
        assertEquals(View.GONE, a.webView.getVisibility());
        WebChromeClient popupChrome = shadowOf(popup).getWebChromeClient();
        // Closing goes through the pop-up's own chrome client, which detaches the pop-up and shows
        // the main view again.
        popupChrome.onCloseWindow(popup);
        assertEquals(null, popup.getParent());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
    }

    private static String[] answer(WebChromeHandler chrome, int button) {
        // The none sentinel tells an unanswered request apart from a deny, which stores null, and
        // from a grant.
        String[][] granted = {{"none"}};
        chrome.onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://example.test/"); }
            @Override public String[] getResources() { return new String[] {RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted[0] = resources; }
            @Override public void deny() { granted[0] = null; }
        });
        // Nothing is decided before the click; the request only opens a dialog.
        assertArrayEquals(new String[] {"none"}, granted[0]);
        // Each request opens its own dialog, so the latest one belongs to this request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
        return granted[0];
    }

    @Test
    public void pageGetsTheMicrophoneOnlyWhenTheUserAllows() throws Exception {
        WebChromeHandler chrome = (WebChromeHandler) shadowOf(start("{}").webView).getWebChromeClient();
        // Deny first, then a fresh request is granted, which checks the resource list is passed
        // through as asked.
        assertNull(answer(chrome, DialogInterface.BUTTON_NEGATIVE));
        assertArrayEquals(new String[] {PermissionRequest.RESOURCE_AUDIO_CAPTURE}, answer(chrome, DialogInterface.BUTTON_POSITIVE));
    }
}
