/*
 * Click handler on the update screen that launches WebViewActivity through an explicit intent with
 * no extras, leaving the update screen on the back stack.
 */
package app.peldarel;

import android.content.Intent;
import android.view.View;

import com.croccio.baseapp.mobile.WebViewActivity;

public final class OpenWebViewListener implements View.OnClickListener {
    public final UpdateActivity activity;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);

        this.activity.startActivity(intent);
    }

    public OpenWebViewListener(UpdateActivity activity) {
        this.activity = activity;
    }
}
