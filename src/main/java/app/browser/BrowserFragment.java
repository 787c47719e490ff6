package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.webview.BaseFragment;
import app.webview.BrowserWebView;
import app.webview.FullscreenChromeClient;

import com.croccio.baseapp.R;
import com.croccio.baseapp.auto.utils.CarEditText;
import com.google.android.apps.auto.sdk.SearchCallback;
import com.google.android.apps.auto.sdk.SearchController;

/**
 * The car screen's browser: back and forward, a text field typing into the page, the car's search box
 * filled with suggestions, full-screen video and pop-ups.
 */
public class BrowserFragment extends BaseFragment implements FullscreenStateListener {
    public BrowserWebView webView;
    public CarEditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        FullscreenChromeClient chromeClient = new FullscreenChromeClient(view.findViewById(R.id.browser_content),
                (ViewGroup) view.findViewById(R.id.fullscreen_container), null, webView);
        chromeClient.fullscreenListener = this;
        webView.setWebChromeClient(chromeClient);
        view.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.forward).setOnClickListener(new ForwardClickListener(this));
        input = view.findViewById(R.id.page_input);
        input.addTextChangedListener(new PageInputWatcher(this, input));
        input.setOnEditorActionListener(new EnterKeyListener(this));
        SearchController controller = getHostActivity().getSearchController();
        controller.setSearchCallback(new SearchCallbackHolder(new Handler(Looper.getMainLooper()), controller));
    }

    /** Ends the typing: the field gives up focus and the keyboard goes away. */
    public void finishInput() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** Full-screen video covers the car screen: the bottom sheet steps aside meanwhile. */
    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        getHostActivity().bottomSheet.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    }

    /** Takes the queries of the car's search box: each fetches suggestions off the main thread. */
    public static class SearchCallbackHolder implements SearchCallback {
        public final Handler handler;
        public final SearchController callback;

        public SearchCallbackHolder(Handler handler, SearchController callback) {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onSearchTextChanged(String query) {
            new Thread(new SearchSuggestTask(this, query)).start();
        }
    }
}
