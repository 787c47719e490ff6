/*
 * Runnable that sets the status label to the controller-version label resource followed directly
 * by the stored version. No separator is added, so any spacing has to be part of the resource, and
 * a null version shows as "null". Nothing happens when the label is null.
 */
package app.peldarel;

import android.widget.TextView;

public final class SetPeldaRelVersionRunnable implements Runnable {
    public final UpdateActivity activity;
    public final String peldaRelControllerVersion;
    
    public SetPeldaRelVersionRunnable(final UpdateActivity activity, final String peldaRelControllerVersion) {
        this.activity = activity;
        this.peldaRelControllerVersion = peldaRelControllerVersion;
    }
    
    @Override
    public final void run() {
        final UpdateActivity activity = this.activity;
        final TextView statusLabel = activity.statusLabel;
        if (statusLabel == null) {
            return;
        }
        statusLabel.setText(activity.getString(R.string.controller_version_label) + this.peldaRelControllerVersion);
    }
}
