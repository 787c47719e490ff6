/*
 * Robolectric tests that build MainActivity, drive its views, fragments, web view callbacks and
 * car search controller, and check the visible state, the back stack and the started intents. Each
 * test builds the activity through start(), which first resets the static collapsed flag of the
 * bottom sheet so a value left by an earlier test does not carry over. browser() opens the browser
 * fragment by clicking its button and is the entry point for every web view test. The search test
 * runs a local TLS proxy on a background thread and points the JVM's https proxy and trust store
 * system properties at it. tearDown clears those properties and closes that socket.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.browser.BrowserFragment;
import app.settings.SettingsFragment;
import app.ui.bottomsheet.BottomSheetView;
import app.ui.bottomsheet.SheetStateListener;
import app.upgrade.UpgradeFragment;
import app.webview.BaseFragment;

import com.croccio.baseapp.R;
import com.croccio.baseapp.mobile.ProVersionActivity;
import com.google.android.apps.auto.sdk.SearchController;
import com.google.android.apps.auto.sdk.SearchItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives each test a fresh directory for the generated key stores, removed after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept as a field so tearDown can close the listening socket even when the search test fails
     * part way.
     */
    private ServerSocket proxy;
    /**
     * Lines the proxy thread read, in arrival order: the plain CONNECT line, then the GET line
     * sent inside the tunnel, or an exception's text if the exchange failed. Written from the
     * proxy thread and read by the test thread.
     */
    private final List<String> asked = new ArrayList<>();

    /**
     * The system properties are JVM-wide, so without clearing them later tests would send https
     * through a closed port and trust only the generated certificate.
     */
    @After
    public void tearDown() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        if (proxy != null) proxy.close();
    }

    private MainActivity start() {
        // Static state, so it is reset before each build and every test starts with the sheet
        // expanded.
        BottomSheetView.collapsed = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the fragment currently filling the container, or null if none is shown.
     */
    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The click shows the browser fragment synchronously; the cast throws ClassCastException if
     * another fragment ends up in the container.
     */
    private static BrowserFragment browser(MainActivity a) {
        a.findViewById(R.id.open_browser).performClick();
        return (BrowserFragment) shown(a);
    }

    /**
     * Runs main looper tasks due within the next two seconds of fake time, so animations and
     * delayed callbacks finish before the assertions.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void sheetCollapsesOnTheCardAndExpandsOnThePeekView() {
        BottomSheetView sheet = start().bottomSheet;
        List<String> told = new ArrayList<>();
        sheet.listener = new SheetStateListener() {
            public void onSheetCollapsed() { told.add("collapsed"); }
            public void onSheetExpanded() { told.add("expanded"); }
        };
        // The card click collapses the sheet: the icon goes GONE and the peek view takes its
        // place; clicking the peek view reverses this.
        sheet.card.performClick();
        idle();
        assertTrue(BottomSheetView.collapsed);
        assertEquals(View.GONE, sheet.icon.getVisibility());
        assertEquals(View.VISIBLE, sheet.peekView.getVisibility());
        sheet.peekView.performClick();
        idle();
        assertFalse(BottomSheetView.collapsed);
        assertEquals(View.GONE, sheet.peekView.getVisibility());
        // The listener must hear exactly one call per transition, in this order.
        assertEquals(List.of("collapsed", "expanded"), told);
    }

    @Test
    public void fragmentsAreThemedFromThePinnedColors() {
        MainActivity a = start();
        TextView button = a.findViewById(R.id.open_browser);
        // Exact ARGB values with full alpha, so a translucent variant of the same color fails too.
        assertEquals(0xFF212121, button.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) shown(a).getView().getBackground()).getColor());
    }

    @Test
    public void settingsOpensTheBrowserAndBackReturns() {
        MainActivity a = start();
        browser(a);
        // backStack holds fragment class names, oldest first, with settings as the first page.
        assertEquals(List.of(SettingsFragment.class.getName(), BrowserFragment.class.getName()), a.backStack);
        a.onBackPressed();
        assertTrue(shown(a) instanceof SettingsFragment);
        assertEquals(1, a.backStack.size());
        a.onBackPressed(); // the first page lets the car screen close
        assertTrue(a.isFinishing());
    }

    @Test
    public void argsReachTheFragmentByClassName() {
        MainActivity a = start();
        a.showFragment(BrowserFragment.class.getName(), Collections.singletonMap("k", "v"));
        assertEquals("v", ((BaseFragment) shown(a)).extras.get("k"));
        // Besides passing the map to the fragment's extras, the activity keeps it in fragmentArgs
        // keyed by the same class name.
        assertEquals("v", a.fragmentArgs.get(BrowserFragment.class.getName()).get("k"));
    }

    @Test
    public void upgradeStartsProVersionAndItsIconGoesBack() {
        MainActivity a = start();
        // Showing the upgrade fragment starts ProVersionActivity at once; null arguments are
        // accepted.
        a.showFragment(UpgradeFragment.class.getName(), null);
        String pro = ProVersionActivity.class.getName();
        // getNextStartedActivity removes the intent from the queue, so the next check only sees
        // the one started by the text click.
        assertEquals(pro, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.upgrade_text).performClick();
        assertEquals(pro, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The icon acts as back: settings is shown again and upgrade is no longer in backStack.
        a.findViewById(R.id.upgrade_icon).performClick();
        assertTrue(shown(a) instanceof SettingsFragment);
        assertEquals(List.of(SettingsFragment.class.getName()), a.backStack);
    }

    @Test
    public void browserButtonsAndTypingReachThePage() {
        BrowserFragment b = browser(start());
        ShadowWebView page = shadowOf(b.webView);
        // Two history entries give the back and forward buttons something to navigate.
        page.pushEntryToHistory("http://localhost/one.html");
        page.pushEntryToHistory("http://localhost/two.html");
        b.getView().findViewById(R.id.back).performClick();
        b.getView().findViewById(R.id.forward).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(1, page.getGoForwardInvocations());
        b.input.requestFocus();
        b.input.setText("say \"hi\"");
        // Typing alone loads a javascript: URL that sets the page field's value, with quotes
        // escaped; say "hi" becomes value = "say \"hi\"";. The message argument prints the actual
        // URL on failure.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("value = \"say \\\"hi\\\"\";"));
        b.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The Done action loads a script that dispatches a keyboard event and also takes focus
        // away from the input.
        assertTrue(page.getLastLoadedUrl().startsWith("javascript: var keyboardEvent"));
        assertFalse(b.input.hasFocus());
    }

    /** Serves one suggestion request over TLS, as the https proxy that the JVM settings name. */
    private SearchController searchFor(String query) throws Exception {
        // keytool creates an EC key pair whose certificate names the suggestion host; its
        // certificate alone is copied into a trust store that becomes the JVM default, so the
        // client's handshake with this server succeeds.
        File keys = tmp.newFolder();
        String[] keytool = {System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC", "-alias", "s",
                "-dname", "CN=suggestqueries.google.com", "-ext", "SAN=dns:suggestqueries.google.com",
                "-keystore", keys + "/server.p12", "-storepass", "secret"};
        // Exit code 0 means keytool wrote the key store; the load below would fail otherwise.
        assertEquals(0, new ProcessBuilder(keytool).start().waitFor());
        KeyStore server = KeyStore.getInstance("PKCS12");
        server.load(new FileInputStream(keys + "/server.p12"), "secret".toCharArray());
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // Loading from null creates an empty key store to add the certificate to.
        trust.load(null, null);
        trust.setCertificateEntry("s", server.getCertificate("s"));
        trust.store(new FileOutputStream(keys + "/trust.p12"), "secret".toCharArray());
        System.setProperty("javax.net.ssl.trustStore", keys + "/trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(server, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // Port 0 picks a free port; the backlog of one and loopback binding fit the single
        // expected connection.
        proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Reads the CONNECT line, skips headers up to the blank line, answers 200 to open the
            // tunnel, then layers server-side TLS on the same socket and answers the GET inside
            // it.
            try (Socket plain = proxy.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(plain.getInputStream(), UTF_8));
                asked.add(in.readLine());
                while (!in.readLine().isEmpty()) { }
                plain.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(UTF_8));
                // autoClose false leaves the plain socket to the try-with-resources block.
                SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), false);
                // A socket layered this way starts in client mode; server mode is needed to
                // present the generated certificate.
                s.setUseClientMode(false);
                in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
                asked.add(in.readLine());
                while (!in.readLine().isEmpty()) { }
                // The body is the query followed by the array of suggestions; Content-Length lets
                // the client stop after exactly these bytes.
                byte[] body = "[\"car\",[\"car wash\",\"car radio\"]]".getBytes(UTF_8);
                s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(UTF_8));
                s.getOutputStream().write(body);
                s.getOutputStream().flush();
            } catch (IOException e) {
                // Recording the error makes the equality check on asked show what failed.
                asked.add(e.toString());
            }
        }).start();
        // Set before the search runs so the app's https request is routed through the local proxy.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        MainActivity a = start();
        browser(a);
        SearchController search = a.getSearchController();
        search.search(query);
        // Polls at most 250 times at 20 ms, about five seconds, idling the main looper each round
        // so results posted from the network thread are delivered; on timeout the items may still
        // be null.
        for (int i = 0; i < 250 && search.getSearchItems() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return search;
    }

    @Test
    public void searchSuggestionsReachTheCarSearchBox() throws Exception {
        List<SearchItem> items = searchFor("car").getSearchItems();
        assertEquals("[car wash, car radio]", String.valueOf(items));
        // Shows the request went to port 443 through the proxy with client=firefox, ds=yt and the
        // query as q.
        assertEquals(List.of("CONNECT suggestqueries.google.com:443 HTTP/1.1",
                "GET /complete/search?client=firefox&ds=yt&q=car HTTP/1.1"), asked);
    }

    @Test
    public void fullscreenVideoHidesTheBrowserAndTheSheet() {
        MainActivity a = start();
        BrowserFragment b = browser(a);
        WebChromeClient chrome = shadowOf(b.webView).getWebChromeClient();
        FrameLayout video = new FrameLayout(a);
        // An empty callback is enough because the test leaves fullscreen with onHideCustomView.
        chrome.onShowCustomView(video, () -> { });
        // Fullscreen makes the browser content INVISIBLE, puts the video view first in the
        // fullscreen container, and makes the sheet GONE.
        assertEquals(View.INVISIBLE, b.getView().findViewById(R.id.browser_content).getVisibility());
        assertSame(video, ((ViewGroup) b.getView().findViewById(R.id.fullscreen_container)).getChildAt(0));
        assertEquals(View.GONE, a.bottomSheet.getVisibility());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, b.getView().findViewById(R.id.browser_content).getVisibility());
        assertEquals(View.VISIBLE, a.bottomSheet.getVisibility());
    }

    /**
     * Clicks a button on the most recent dialog, then idles so its handlers run before the next
     * step.
     */
    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void jsDialogsAnswerThePage() {
        BrowserFragment b = browser(start());
        WebChromeClient chrome = shadowOf(b.webView).getWebChromeClient();
        // Receivers do nothing; the assertions read the state kept in the result objects.
        JsResult alert = new JsResult(r -> { });
        JsResult confirm = new JsResult(r -> { });
        JsPromptResult prompt = new JsPromptResult(r -> { });
        // Alert is confirmed with positive, confirm is cancelled with negative, and prompt is
        // confirmed with an empty default value.
        chrome.onJsAlert(b.webView, "u", "alert", alert);
        press(DialogInterface.BUTTON_POSITIVE);
        chrome.onJsConfirm(b.webView, "u", "confirm", confirm);
        press(DialogInterface.BUTTON_NEGATIVE);
        chrome.onJsPrompt(b.webView, "u", "prompt", "", prompt);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(alert.getResult());
        assertTrue(shadowOf(confirm).wasCancelled());
        assertTrue(prompt.getResult());
    }

    @Test
    public void popupOpensOverThePageAndItsButtonClosesIt() {
        BrowserFragment b = browser(start());
        WebView.WebViewTransport transport = b.webView.new WebViewTransport();
        // The message targets a handler on the main looper; isDialog is false and isUserGesture is
        // true.
        shadowOf(b.webView).getWebChromeClient().onCreateWindow(b.webView, false, true,
                Message.obtain(new Handler(getMainLooper()), 0, transport));
        WebView popup = transport.getWebView();
        // The popup is created with file and content access switched off.
        assertFalse(popup.getSettings().getAllowFileAccess());
        assertFalse(popup.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(popup.getSettings().getAllowContentAccess());
        // The popup joins the main web view's parent while the main web view is GONE.
        assertSame(b.webView.getParent(), popup.getParent());
        assertEquals(View.GONE, b.webView.getVisibility());
        // The popup's first child is its close control; clicking it detaches the popup and shows
        // the main web view again.
        popup.getChildAt(0).performClick();
        assertNull(popup.getParent());
        assertEquals(View.VISIBLE, b.webView.getVisibility());
    }
}
