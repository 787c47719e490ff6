/*
 * On create, the screen looks up its views, gives the web view a WebChromeHandler, makes a tap on
 * the overlay go to HideViewAndReloadClick, and at once asks for a url in a dialog with OK, cancel
 * and presets buttons. submitInput writes the entered text to the database under the stored proId.
 * Only a successful write reaches UrlSavedCallback; a failed one goes to
 * WebViewLoadFailureListener. loadUrl and reload pass straight through to the web view.
 */
package com.croccio.baseapp.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.peldarel.CancelWebViewListener;
import app.peldarel.HideViewAndReloadClick;
import app.peldarel.LoadCustomPresetListener;
import app.peldarel.SubmitInputListener;
import app.peldarel.UrlSavedCallback;
import app.peldarel.WebViewLoadFailureListener;
import app.util.AppSettings;
import app.webview.BrowserWebView;
import app.webview.WebChromeHandler;

import com.croccio.baseapp.R;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The custom app url screen: asks for a url (or a preset) and shows it in the web view.
 */
public class WebViewActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public ProgressBar progressBar2;
    public View loadingView;
    public View overlayView;
    public View presetsPanel;
    public RecyclerView recyclerView;
    public BrowserWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        progressBar = findViewById(R.id.progressBar);
        progressBar2 = findViewById(R.id.progressBar2);
        loadingView = findViewById(R.id.loadingView);
        overlayView = findViewById(R.id.overlayView);
        presetsPanel = findViewById(R.id.presetsPanel);
        recyclerView = findViewById(R.id.recyclerView);
        webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeHandler(webView));
        overlayView.setOnClickListener(new HideViewAndReloadClick(this));

        // The field is built in code and handed, with this activity, to SubmitInputListener for
        // the OK button.
        EditText txtInput = new EditText(this);
        txtInput.setHint(R.string.web_url_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.web_url_title)
                .setView(txtInput)
                .setPositiveButton(R.string.ok_button, new SubmitInputListener(txtInput, this))
                .setNegativeButton(R.string.web_cancel, new CancelWebViewListener(this))
                .setNeutralButton(R.string.web_presets, new LoadCustomPresetListener(this))
                .show();
    }

    /** Records the url under this user's id, then UrlSavedCallback loads it. */
    public void submitInput(String text) {
        // This is the same "IPTV" preferences file in which UpdateActivity keeps "proId" and
        // "url".
        SharedPreferences prefs = getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        // The key is the stored proId, and setValue replaces whatever the path held. The text is
        // written exactly as typed, with no date after it.
        FirebaseDatabase.getInstance().getReference("customapp_url/" + prefs.getString("proId", ""))
                .setValue(text)
                .addOnSuccessListener(new UrlSavedCallback(this, prefs, text))
                .addOnFailureListener(new WebViewLoadFailureListener(this));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    /**
     * A preset is an immutable set of three strings: title, description and url.
     */
    public static class Preset {
        public final String title;
        public final String description;
        public final String url;

        public Preset(String title, String description, String url) {
            this.title = title;
            this.description = description;
            this.url = url;
        }
    }
}
