/*
 * Dialog button handler that sends the user to the system screen for allowing installs from this
 * app and expects the result back in UpdateActivity under request code 1234.
 */
package app.peldarel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

public final class OpenUnknownSourcesSettingsListener implements DialogInterface.OnClickListener {
    public final UpdateActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdateActivity activity = this.activity;
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        // Produces "package:" followed by the app's own package name, which scopes the settings
        // screen to this app.
        String packageUri = String.format("package:%s", Arrays.copyOf(new Object[]{activity.getPackageName()}, 1));
        activity.startActivityForResult(intent.setData(Uri.parse(packageUri)), 1234);
    }

    public OpenUnknownSourcesSettingsListener(UpdateActivity activity) {
        this.activity = activity;
    }
}
