/*
 * On click, asks the settings fragment's hosting activity to show the browser fragment by its
 * class name, passing no arguments.
 */
package app.settings;

import android.view.View;

import app.browser.BrowserFragment;

public final class OpenDialogClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    @Override
    public final void onClick(final View view) {
        this.host.getHostActivity().showFragment(BrowserFragment.class.getName(), null);
    }

    public OpenDialogClickListener(final SettingsFragment host) {
        this.host = host;
    }
}
