package app.browser;

import app.webview.FullscreenChromeClient;

/**
 * Told when a page's video enters or leaves full screen.
 */
public interface FullscreenStateListener extends FullscreenChromeClient.FullscreenListener {
    void onFullscreenChanged(boolean fullscreen);
}
