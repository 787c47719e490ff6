package app.peldarel;

import android.widget.TextView;

/**
 * Writes the controller version into the status label.
 */
public final class SetPeldaRelVersionRunnable implements Runnable {
    public final UpdateActivity activity;
    public final String peldaRelControllerVersion;
    
    public SetPeldaRelVersionRunnable(final UpdateActivity update_activity, final String peldaRelControllerVersion) {
        this.activity = update_activity;
        this.peldaRelControllerVersion = peldaRelControllerVersion;
    }
    
    @Override
    public final void run() {
        final UpdateActivity update_activity = this.activity;
        final String car_tube_controller_version = this.peldaRelControllerVersion;
        // If the label is not bound, nothing is written and the version is dropped.
        final TextView status_label = update_activity.statusLabel;
        if (status_label == null) {
            return;
        }
        status_label.setText(update_activity.getString(R.string.controller_version_label) + car_tube_controller_version);
    }
}
