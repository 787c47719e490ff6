/*
 * Click handler that opens an email chooser addressed to the support address, with a subject and a
 * diagnostic body. It reads three preference values (proId, config and url) and uses "N/A" for any
 * that are missing. It adds the version of the gearhead package and the Android release. It then
 * fills a SEND intent with calling-package extras, the rfc822 type, subject, text and recipients,
 * and hands it to a chooser.
 */
package app.peldarel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;

import app.util.AppSettings;

import com.croccio.baseapp.mobile.ProVersionActivity;

import java.util.ArrayList;

public final class ProSupportEmailClick implements View.OnClickListener {
    public final ProVersionActivity proVersionActivity;

    public ProSupportEmailClick(ProVersionActivity proVersionActivity) {
        this.proVersionActivity = proVersionActivity;
    }

    @Override
    public final void onClick(View view) {
        ProVersionActivity proVersionActivity = this.proVersionActivity;
        String string2 = proVersionActivity.getApplicationContext().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getString("proId", "N/A");
        // Guards against a null result, so the subject and the ID line never contain the text
        // null.
        String string3 = string2 != null ? string2 : "N/A";
        // Only presence matters: any stored config string, even an empty one, is reported as true
        // on the AKA Version line.
        boolean bl = proVersionActivity.getApplicationContext().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getString("config", null) != null;
        String string4 = proVersionActivity.getApplicationContext().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getString("url", "N/A");
        if (string4 == null) {
            string4 = "N/A";
        }
        String string5 = string4;
        String string6 = "N/A";
        try {
            // versionName is read from the package info; any lookup failure, such as the package
            // being absent, lands in the catch below.
            PackageInfo packageInfo = proVersionActivity.getPackageManager().getPackageInfo("com.google.android.projection.gearhead", 0);
            string6 = packageInfo.versionName;
        } catch (Exception exception) {
            // Android Auto is not installed: the version stays "N/A"
        }
        Intent intent2 = new Intent().setAction("android.intent.action.SEND");
        // The calling package and activity are each written under both the androidx key and the
        // older support-library key, so a reader using either key finds them.
        intent2.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", proVersionActivity.getPackageName());
        intent2.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", proVersionActivity.getPackageName());
        intent2.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", proVersionActivity.getComponentName());
        intent2.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", proVersionActivity.getComponentName());
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The rfc822 MIME type steers the chooser toward apps that handle email.
        intent2.setType("message/rfc822");
        String string8 = proVersionActivity.getString(R.string.support_email_address);
        ArrayList arrayList = new ArrayList();
        arrayList.add(string8);
        // Example: app name "X", version "2.1" and no saved id give the subject "Support: X v.2.1
        // N/A".
        intent2.putExtra("android.intent.extra.SUBJECT", "Support: " + proVersionActivity.getString(R.string.app_name) + " v." + proVersionActivity.getString(R.string.app_version) + " " + string3);
        // Body layout is a block fenced by hash lines with one "Label: value" per line. The URL is
        // wrapped in single quotes so that an empty or padded value stays visible. The footer
        // string follows after blank lines.
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("##########\n");
        stringBuilder2.append("ID: ");
        stringBuilder2.append(string3);
        stringBuilder2.append('\n');
        stringBuilder2.append("Version: ");
        stringBuilder2.append(proVersionActivity.getString(R.string.app_version));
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
        stringBuilder2.append(proVersionActivity.getString(R.string.support_email_footer));
        stringBuilder2.append("\n\n");
        intent2.putExtra("android.intent.extra.TEXT", (CharSequence)stringBuilder2.toString());
        String string9 = proVersionActivity.getString(R.string.app_name) + " Support";
        // The intent is new, so no EMAIL extra exists yet and n is 0. The merged array is then
        // just the support address, which is placed first, with any existing recipients copied
        // after it.
        String[] arrstring2 = intent2.getStringArrayExtra("android.intent.extra.EMAIL");
        int n = arrstring2 != null ? arrstring2.length : 0;
        String[] arrstring3 = new String[n + arrayList.size()];
        arrayList.toArray(arrstring3);
        if (arrstring2 != null) {
            System.arraycopy(arrstring2, 0, arrstring3, arrayList.size(), n);
        }
        intent2.putExtra("android.intent.extra.EMAIL", arrstring3);
        if ("android.intent.action.SEND_MULTIPLE".equals(intent2.getAction())) {
            intent2.setAction("android.intent.action.SEND");
            intent2.removeExtra("android.intent.extra.STREAM");
        }
        proVersionActivity.startActivity(Intent.createChooser((Intent)intent2, (CharSequence)string9));
    }
}
