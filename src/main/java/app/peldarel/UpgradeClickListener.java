/*
 * Click listener that opens ProVersionActivity, but only while the update activity's content view
 * exists and is not visible.
 */
package app.peldarel;

import android.content.Intent;
import android.view.View;

import com.croccio.baseapp.mobile.ProVersionActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public UpgradeClickListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(View v) {
        View it = this.activity.contentView;
        // A null content view ignores the click. Both INVISIBLE and GONE count as hidden and let
        // the pro screen open.
        if (it != null) {
            if (it.getVisibility() != View.VISIBLE) {
                this.activity.startActivity(new Intent(this.activity, ProVersionActivity.class));
            }
        }
    }
}
