/*
 * Click handler that asks UpdateActivity to run its install permission check, passing TRUE as that
 * method's single Boolean argument.
 */
package app.peldarel;

import android.view.View;

public final class StartRefreshListener implements View.OnClickListener {
    public final UpdateActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.ensureInstallPermissionCheck(Boolean.TRUE);
    }

    public StartRefreshListener(UpdateActivity activity) {
        this.activity = activity;
    }
}
