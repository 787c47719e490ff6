/*
 * Task that hides the web view screen's progressBar when run, using GONE so the bar stops taking
 * layout space; if the field is still null, it does nothing.
 */
package app.peldarel;

import android.view.View;
import android.widget.ProgressBar;

import com.croccio.baseapp.mobile.WebViewActivity;

public final class HideWebProgressRunnable implements Runnable {
    public final WebViewActivity activity;

    @Override
    public final void run() {
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public HideWebProgressRunnable(WebViewActivity activity) {
        this.activity = activity;
    }
}
