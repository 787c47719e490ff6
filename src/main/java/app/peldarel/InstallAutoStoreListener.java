/*
 * Dialog button handler that launches the companion store app with AppSettings.appName under the
 * "app" extra. If that package is not installed, it shows a toast and opens the store's project
 * page in a browser instead.
 */
package app.peldarel;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.util.AppSettings;

public final class InstallAutoStoreListener implements DialogInterface.OnClickListener {
    public final UpdateActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdateActivity activity = this.activity;
        try {
            // getPackageInfo serves only as a presence check: for an absent package it throws
            // NameNotFoundException, which sends control to the catch block.
            activity.getPackageManager().getPackageInfo("com.example.aastore", 0);
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.example.aastore");
            if (intent != null) {
                // With CLEAR_TOP, if the store's launch activity is already in the task, the
                // screens above it are closed instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (intent != null) {
                intent.putExtra("app", AppSettings.appName);
            }
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            // the store app is not installed: point the user to its download page
            Toast.makeText(activity, activity.getString(R.string.need_autostore), Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://github.com/example-dev/Android-Auto-Store"));
            // The null second argument means no launch options bundle is passed.
            activity.startActivity(intent, null);
        }
    }

    public InstallAutoStoreListener(UpdateActivity activity) {
        this.activity = activity;
    }
}
