/*
 * Click handler for the update screen that composes a support email and opens a chooser for it. It
 * gathers the stored proId, whether a config entry exists and the stored url from the app's
 * preferences, defaulting each to "N/A". It adds the gearhead package's version and the Android
 * release. It then builds a SEND intent with the rfc822 type, a subject, a body and the support
 * address as recipient.
 */
package app.peldarel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;

import app.util.AppSettings;

import java.util.ArrayList;

public final class SupportEmailClick implements View.OnClickListener {
    public final UpdateActivity supportActivity;

    public SupportEmailClick(UpdateActivity supportActivity) {
        this.supportActivity = supportActivity;
    }

    @Override
    public final void onClick(View view) {
        UpdateActivity supportActivity = this.supportActivity;

        String string2 = supportActivity.getApplicationContext().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getString("proId", "N/A");
        // A null id becomes "N/A", which keeps the literal text null out of the subject and the ID
        // line.
        String string3 = string2 != null ? string2 : "N/A";
        // The value is true whenever anything is stored under config; the stored value itself is
        // never read.
        boolean bl = supportActivity.getApplicationContext().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getString("config", null) != null;
        String string4 = supportActivity.getApplicationContext().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getString("url", "N/A");
        if (string4 == null) {
            string4 = "N/A";
        }

        String string5 = string4;
        String string6 = "N/A";
        try {
            // If the lookup fails, string6 stays "N/A"; if it succeeds, the package's versionName
            // is used.
            PackageInfo packageInfo = supportActivity.getPackageManager().getPackageInfo("com.google.android.projection.gearhead", 0);
            string6 = packageInfo.versionName;
        } catch (Exception exception) {
            // Android Auto is not installed: the version stays "N/A"
        }
        Intent intent2 = new Intent().setAction("android.intent.action.SEND");
        // Each calling-package and calling-activity extra is set twice, once under the androidx
        // key and once under the legacy support key.
        intent2.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", supportActivity.getPackageName());
        intent2.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", supportActivity.getPackageName());
        intent2.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", supportActivity.getComponentName());
        intent2.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", supportActivity.getComponentName());
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent2.setType("message/rfc822");
        String string8 = supportActivity.getString(R.string.support_email_address);
        ArrayList arrayList = new ArrayList();
        arrayList.add(string8);
        // The subject format is "Support: <app name> v.<version> <id>", for example "Support: X
        // v.3 N/A" when no id is saved.
        intent2.putExtra("android.intent.extra.SUBJECT", "Support: " + supportActivity.getString(R.string.app_name) + " v." + supportActivity.getString(R.string.app_version) + " " + string3);
        // Builds the diagnostic block: ID, Version, AKA Version (printed as true or false), URL in
        // quotes, AA Version and Android Version. Each sits on its own line between hash rulers,
        // followed by blank lines, the footer and two newlines.
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("##########\n");
        stringBuilder2.append("ID: ");
        stringBuilder2.append(string3);
        stringBuilder2.append('\n');
        stringBuilder2.append("Version: ");
        stringBuilder2.append(supportActivity.getString(R.string.app_version));
        stringBuilder2.append('\n');
        stringBuilder2.append("AKA Version: ");
        stringBuilder2.append(bl);
        stringBuilder2.append('\n');
        stringBuilder2.append("URL: '");
        stringBuilder2.append(string5);
        stringBuilder2.append("'\n");
        stringBuilder2.append("AA Version: ");
        stringBuilder2.append(string6);
        stringBuilder2.append('\n');
        stringBuilder2.append("Android Version: ");
        stringBuilder2.append(Build.VERSION.RELEASE);
        stringBuilder2.append('\n');
        stringBuilder2.append("##########\n\n\n");
        stringBuilder2.append(supportActivity.getString(R.string.support_email_footer));
        stringBuilder2.append("\n\n");
        intent2.putExtra("android.intent.extra.TEXT", (CharSequence) stringBuilder2.toString());
        String string9 = supportActivity.getString(R.string.app_name) + " Support";
        // No EMAIL extra has been put on this intent, so n is 0 and the array holds only the
        // support address. If an extra existed, its entries would follow the support address.
        String[] arrstring2 = intent2.getStringArrayExtra("android.intent.extra.EMAIL");
        int n = arrstring2 != null ? arrstring2.length : 0;
        String[] arrstring3 = new String[n + arrayList.size()];
        arrayList.toArray(arrstring3);
        if (arrstring2 != null) {
            System.arraycopy(arrstring2, 0, arrstring3, arrayList.size(), n);
        }
        intent2.putExtra("android.intent.extra.EMAIL", arrstring3);
        // This branch only turns a SEND_MULTIPLE intent into a single SEND and drops its attached
        // stream.
        if ("android.intent.action.SEND_MULTIPLE".equals(intent2.getAction())) {
            intent2.setAction("android.intent.action.SEND");
            intent2.removeExtra("android.intent.extra.STREAM");
        }
        supportActivity.startActivity(Intent.createChooser((Intent) intent2, (CharSequence) string9));
    }
}
