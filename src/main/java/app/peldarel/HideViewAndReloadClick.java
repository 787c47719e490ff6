/*
 * Click handler that hides the activity's overlay view when one is set, then asks the activity to
 * reload its content.
 */
package app.peldarel;

import android.view.View;

import com.croccio.baseapp.mobile.WebViewActivity;

public final class HideViewAndReloadClick implements View.OnClickListener {
    public final WebViewActivity activity;

    public HideViewAndReloadClick(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        View overlayView = this.activity.overlayView;
        // The overlay may be null, and the reload below still runs in that case.
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
        this.activity.reload();
    }
}
