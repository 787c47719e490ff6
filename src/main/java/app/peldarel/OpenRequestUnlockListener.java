/*
 * Click handler on the pro version screen that opens RequestUnlockActivity through an explicit
 * intent without finishing the current screen, unlike ProVersionLoadFailureListener, which
 * finishes it.
 */
package app.peldarel;

import android.content.Intent;
import android.view.View;

import com.croccio.baseapp.mobile.ProVersionActivity;
import com.croccio.baseapp.mobile.RequestUnlockActivity;

public final class OpenRequestUnlockListener implements View.OnClickListener {
    public final ProVersionActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, RequestUnlockActivity.class));
    }

    public OpenRequestUnlockListener(ProVersionActivity activity) {
        this.activity = activity;
    }
}
