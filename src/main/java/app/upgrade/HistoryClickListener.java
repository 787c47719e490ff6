/*
 * Leaves the upgrade screen by popping two names off the activity's back stack and showing the
 * second one with its saved arguments.
 */
package app.upgrade;

import android.view.View;

import app.ui.MainActivity;

import java.util.LinkedList;
import java.util.Map;

public final class HistoryClickListener implements View.OnClickListener {
    public final UpgradeFragment host;

    @Override
    public final void onClick(final View view) {
        final MainActivity hostActivity = this.host.getHostActivity();
        String s = "";
        // Runs once, removing the last back-stack entry; the arguments stored under it are then
        // cleared.
        for (int i = 0; i < 1; ++i) {
            final LinkedList<String> backStack = hostActivity.backStack;
            s = backStack.remove(backStack.size() - 1);
        }
        hostActivity.fragmentArgs.put(s, null);
        final LinkedList<String> backStack = hostActivity.backStack;
        // A back stack with fewer than two names throws IndexOutOfBoundsException on one of the
        // two removals.
        final String previous = backStack.remove(backStack.size() - 1);
        // Arguments are read before the entry is cleared, then passed on to showFragment.
        final Map args = hostActivity.fragmentArgs.get(previous);
        hostActivity.fragmentArgs.put(previous, null);
        hostActivity.fragmentArgs.put(previous, null);
        hostActivity.showFragment(previous, args);
    }

    public HistoryClickListener(final UpgradeFragment host) {
        this.host = host;
    }
}
