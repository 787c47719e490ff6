/*
 * Failure handler for the URL save task: it shows a long toast with the url_save_failed message,
 * then runs the activity's back-press handling.
 */
package app.peldarel;

import android.content.Context;
import android.widget.Toast;

import com.croccio.baseapp.mobile.WebViewActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class WebViewLoadFailureListener implements OnFailureListener {
    public final WebViewActivity activity;

    public WebViewLoadFailureListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onFailure(Exception exception) {
        Context context = this.activity;
        // The exception is not inspected, so every failure shows the same message.
        Toast.makeText(context, R.string.url_save_failed, Toast.LENGTH_LONG).show();
        this.activity.onBackPressed();
    }
}
