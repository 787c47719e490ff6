/*
 * On click, has the upgrade fragment launch the pro-version activity in a new task.
 */
package app.upgrade;

import android.view.View;

public final class ProClickListener implements View.OnClickListener {
    public final UpgradeFragment host;

    @Override
    public final void onClick(final View view) {
        this.host.startProActivity();
    }

    public ProClickListener(final UpgradeFragment host) {
        this.host = host;
    }
}
