/*
 * Click listener that starts the activity's install-permission check, passing Boolean.TRUE as its
 * argument.
 */
package app.peldarel;

import android.view.View;

public final class StartCheckClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public StartCheckClickListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.ensureInstallPermissionCheck(Boolean.TRUE);
    }
}
