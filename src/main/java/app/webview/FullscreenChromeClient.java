/*
 * Drives a browser WebView's fullscreen video, popup windows, permission prompts and JavaScript
 * dialogs. On entering fullscreen, the supplied custom view is moved into fullscreenContainer
 * while contentView is hidden. onHideCustomView reverses this, and it also runs when a native
 * VideoView completes or fails, because onError leaves the error unhandled. The fullscreen,
 * fullscreenView and customViewCallback fields carry that state between the two calls. A window
 * request creates a popup WebView beside the main WebView in its parent and hides the main view
 * until closePopup runs, which the popup's ChildWindowChromeClient calls when the page closes the
 * window.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import app.browser.FullscreenStateListener;

import com.croccio.baseapp.R;

public class FullscreenChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public View contentView;
    public FrameLayout fullscreenView;
    public ViewGroup fullscreenContainer;
    /**
     * Callback from the WebView for the view now shown; kept so onHideCustomView can tell the
     * WebView that fullscreen ended, then cleared.
     */
    public CustomViewCallback customViewCallback;
    public View loadingView;
    /**
     * Must also implement FullscreenStateListener: show and hide both cast it to that type, so any
     * other implementation throws ClassCastException on the first fullscreen change.
     */
    public FullscreenListener fullscreenListener;
    public BrowserWebView webView;
    /**
     * True between a shown FrameLayout custom view and the next hide; onHideCustomView does
     * nothing while it is false.
     */
    public boolean fullscreen;
    /**
     * Holds only the most recent popup; a second window request replaces this reference, and
     * closePopup removes only the view it points to.
     */
    public WebView popupWebView;

    /**
     * Leaves every view field null; contentView, fullscreenContainer and webView must be assigned
     * before fullscreen or popup callbacks run, because those paths dereference them.
     */
    public FullscreenChromeClient() {
        super();
    }

    public FullscreenChromeClient(View contentView, ViewGroup fullscreenContainer, View loadingView, BrowserWebView webView) {
        super();
        this.contentView = contentView;
        this.fullscreenContainer = fullscreenContainer;
        this.loadingView = loadingView;
        this.webView = webView;
        this.fullscreen = false;
    }

    @Override
    public View getVideoLoadingProgressView()
    {
        // The same loadingView is shown here and hidden in onPrepared once the native player is
        // ready; without one, the platform default is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback)
    {
        // The requested orientation is dropped, so both overloads share one path.
        onShowCustomView(view, callback);
    }

    /**
     * Must be set before fullscreen starts, since it is attached only to the focused child at show
     * time; a later assignment does not reach a view already shown.
     */
    public View.OnTouchListener touchListener;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        Log.d(FullscreenChromeClient.class.getName(), "onShowCustomView() called with: view = [" + view + "], callback = [" + callback + "]");

        // Only a FrameLayout is handled; for any other view nothing happens, fullscreen stays
        // false and the callback is not stored.
        if (view instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) view;
            // The focused child gets focus again so the key listener below receives D-pad events
            // while the video covers the screen.
            View focusedChild = frame.getFocusedChild();
            if (focusedChild != null) {
                focusedChild.requestFocus();
                focusedChild.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {
                        // Acting only on key down means one press of up triggers one goBack rather
                        // than two; every other key returns false and keeps its default handling.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    webView.goBack();
                                    return true;
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });
            }

            fullscreen = true;
            fullscreenView = frame;
            customViewCallback = callback;
            // INVISIBLE rather than GONE keeps contentView's layout size while the fullscreen view
            // sits on top.
            contentView.setVisibility(View.INVISIBLE);
            fullscreenContainer.addView(fullscreenView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenContainer.setVisibility(View.VISIBLE);
            fullscreenContainer.setBackgroundColor(Color.BLACK);

            if (focusedChild != null) {
                focusedChild.setBackgroundColor(Color.BLACK);
                if (touchListener != null) {
                    focusedChild.setOnTouchListener(touchListener);
                }
            }

            // A native VideoView reports readiness, completion and errors to this class;
            // completion, or an error onError leaves unhandled, ends fullscreen through
            // onHideCustomView.
            if (focusedChild instanceof VideoView) {
                VideoView videoView = (VideoView) focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            } else {
                // For inline HTML5 video the script, run as a javascript: URL, stores the first
                // video element and its width, height and top in page globals; if the page has no
                // video, the guarded block is skipped.
                if (webView != null && webView.getSettings().getJavaScriptEnabled() == true) {
                    String js = "javascript:";
                    js += "_ytrp_html5_video = document.getElementsByTagName('video')[0];";
                    js += "if (_ytrp_html5_video !== undefined) {";
                    js += "var originalWidth = _ytrp_html5_video.style.width; ";
                    js += "var originalHeight = _ytrp_html5_video.style.height; ";
                    js += "var originalTop = _ytrp_html5_video.style.top;";

                    js += "}";
                    webView.loadUrl(js);
                }
            }

            // Listeners hear about the change only after the views have been swapped.
            if (fullscreenListener != null) {
                ((FullscreenStateListener) fullscreenListener).onFullscreenChanged(true);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        onHideCustomView();
    }

    @Override
    public void onHideCustomView()
    {
        // Guarded so that a hide without a matching show, or a second hide after completion,
        // changes nothing.
        if (fullscreen == true) {
            // Reads the first video element into the same page global the show step used.
            if (webView != null && webView.getSettings().getJavaScriptEnabled() == true) {
                String js = "javascript:";
                js += "_ytrp_html5_video = document.getElementsByTagName('video')[0];";
                webView.loadUrl(js);
            }

            // The container is hidden and emptied before contentView returns, so the two never
            // overlap; the WebView is told afterwards, then the state is reset for the next show.
            fullscreenContainer.setVisibility(View.INVISIBLE);
            fullscreenContainer.removeView(fullscreenView);
            contentView.setVisibility(View.VISIBLE);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }

            fullscreen = false;
            fullscreenView = null;
            customViewCallback = null;

            if (fullscreenListener != null) {
                ((FullscreenStateListener) fullscreenListener).onFullscreenChanged(false);
            }
        }
    }

    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false marks the error as unhandled, so the player then calls onCompletion,
        // which closes fullscreen.
        return false;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Only a WebViewTransport message gets a popup; for any other message none is created, and
        // true is returned in every case.
        if (resultMsg != null && resultMsg.obj != null) {
            if (resultMsg.obj instanceof WebView.WebViewTransport) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

                // The popup uses the main WebView's context and fills its parent; the settings
                // below turn on scripts, DOM and database storage and autoplay, and keep file and
                // content access off.
                popupWebView = new WebView(webView.getContext());
                popupWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                popupWebView.getSettings().setJavaScriptEnabled(true);
                popupWebView.setWebViewClient(new PopupWebViewClient(FullscreenChromeClient.this));
                popupWebView.getSettings().setJavaScriptEnabled(true);//设置是否允许JavaScript运行
                popupWebView.getSettings().setAllowFileAccess(false); // 设置是否允许WebView使用File协议
                popupWebView.getSettings().setDomStorageEnabled(true);//设置是否开启本地DOM储存
                popupWebView.getSettings().setDatabaseEnabled(true);//设置是否开启数据库存储API权限
                popupWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
                popupWebView.getSettings().setAllowFileAccessFromFileURLs(false); // 不允许file域访问其它file域内容
                popupWebView.getSettings().setAllowContentAccess(false);// 设置是否允许访问Content URL
                popupWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);// 设置是否必须手动触发才能播放多媒体文件;
                popupWebView.getSettings().setTextZoom(100);
                popupWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.84 Safari/537.36 Edg/99.0.100.0");
                popupWebView.getSettings().setUseWideViewPort(true);//关键点
                popupWebView.getSettings().setLoadWithOverviewMode(true);
                popupWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                popupWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                // A close button, with both sides sized from popup_close_size, is added as a child
                // of the popup WebView so it is drawn over the popup page.
                ImageView imageView = new ImageView(webView.getContext());
                imageView.setOnClickListener(new ActionClickListener(FullscreenChromeClient.this));
                imageView.setBackgroundResource(R.color.popup_close_background);
                imageView.setImageResource(R.drawable.ic_close);
                popupWebView.addView(imageView, webView.getContext().getResources().getDimensionPixelSize(R.dimen.popup_close_size), webView.getContext().getResources().getDimensionPixelSize(R.dimen.popup_close_size));

                // A window.close() in the popup reaches closePopup through this client.
                popupWebView.setWebChromeClient(new ChildWindowChromeClient(FullscreenChromeClient.this));

                // The main WebView's parent must be a ViewGroup; the popup is added there and the
                // main view stays hidden until closePopup restores it.
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.addView(popupWebView);
                webView.setVisibility(View.GONE);

                // Handing the popup back through the transport and sending the message lets
                // WebView load the requested page into it, after all the setup above is done.
                transport.setWebView(popupWebView);
                resultMsg.sendToTarget();
            }
        }
        return true;
    }

    public final void closePopup() {
        // With no popup there is nothing to remove, so repeated calls return here.
        if (popupWebView == null) {
            return;
        }

        // Removes the popup from the same parent onCreateWindow added it to, then shows the main
        // WebView and clears the reference.
        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(popupWebView);

        webView.setVisibility(View.VISIBLE);
        popupWebView = null;
    }

    /**
     * Has no methods; fullscreen changes are delivered by casting the listener to
     * FullscreenStateListener.
     */
    public interface FullscreenListener {

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The dialog gives the answer: Ok allows the origin and keeps the grant, while Cancel or
        // dismissing with back denies it without keeping it.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback geoCallback = callback;
        new AlertDialog.Builder(webView.getContext())
                .setMessage("Allow " + requestOrigin + " to access your location?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        geoCallback.invoke(requestOrigin, true, true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        geoCallback.invoke(requestOrigin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        geoCallback.invoke(requestOrigin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Ok grants every resource the page asked for; Cancel and dismissal both deny, so the
        // request is settled whichever way the dialog closes.
        final PermissionRequest permissionRequest = request;
        new AlertDialog.Builder(webView.getContext())
                .setMessage("Allow " + permissionRequest.getOrigin() + " to access: " + TextUtils.join(", ", permissionRequest.getResources()) + "?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionRequest.grant(permissionRequest.getResources());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionRequest.deny();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        permissionRequest.deny();
                    }
                })
                .show();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Fully qualified because android.app.AlertDialog is imported here for the permission
        // prompts; returning true makes the page wait until a button listener settles the result.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(webView.getContext());
        dialog.setMessage(message);
        dialog.setNegativeButton("Cancel", new JsAlertCancelListener(result));
        dialog.setPositiveButton("Ok", new JsAlertConfirmListener(result));
        dialog.create().show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(webView.getContext());
        dialog.setMessage(message);
        dialog.setNegativeButton("Cancel", new JsConfirmCancelListener(result));
        dialog.setPositiveButton("Ok", new JsConfirmListener(result));
        dialog.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Built like the alert and confirm dialogs, with both buttons wired to listeners that wrap
        // the JsPromptResult.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(webView.getContext());
        dialog.setMessage(message);
        dialog.setNegativeButton("Cancel", new JsPromptCancelListener(result));
        dialog.setPositiveButton("Ok", new JsPromptConfirmListener(result));
        dialog.create().show();
        return true;
    }
}
