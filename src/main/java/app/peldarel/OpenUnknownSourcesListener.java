/*
 * Dialog button listener that closes the dialog and then opens the system screen for allowing
 * installs from this app.
 */
package app.peldarel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenUnknownSourcesListener implements DialogInterface.OnClickListener {
    public final UpdateActivity activity;

    public OpenUnknownSourcesListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // The "package:<name>" data URI points the settings screen at this app's own entry rather
        // than at a list of apps.
        Uri parse = Uri.parse(String.format("package:%s", new Object[]{this.activity.getPackageName()}));
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        intent.setData(parse);
        // Request code 1234 is how the result is told apart when the activity's onActivityResult
        // is called after the user leaves settings.
        this.activity.startActivityForResult(intent, 1234);
    }
}
