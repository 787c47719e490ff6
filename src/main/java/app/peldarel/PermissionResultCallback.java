/*
 * Each callback adds one line to the activity's log. A refusal also names the denied permissions,
 * and the test checks both lines.
 */
package app.peldarel;

import android.content.Context;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

/**
 * Writes the outcome of the audio permission request into the log.
 */
public final class PermissionResultCallback extends PermissionHandler {
    public final UpdateActivity activity;

    public PermissionResultCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        this.activity.logMessage("audio permission granted");
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        // The list is printed with ArrayList's toString, in brackets with commas between the
        // entries.
        this.activity.logMessage("audio permission denied: " + deniedPermissions);
    }
}
