/*
 * Dialog button listener that assembles a send intent by hand: calling package and activity
 * extras, an rfc822 type, the support address as recipient, and a subject and body carrying
 * peldaRelId. The id is read from the activity at click time.
 */
package app.peldarel;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import app.common.helpers.text.TextHelper;

import com.croccio.baseapp.mobile.ProVersionActivity;

import java.util.ArrayList;

/**
 * Builds an email to support that carries the PeldaRel ID, and opens a chooser for it.
 */
public final class SendSupportEmailListener implements DialogInterface.OnClickListener {
    public final ProVersionActivity activity;
    
    public SendSupportEmailListener(final ProVersionActivity proVersionActivity) {
        this.activity = proVersionActivity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final ProVersionActivity activity = this.activity;
        final ComponentName component_NAME = activity.getComponentName();
        final Intent intent = new Intent().setAction("android.intent.action.SEND");
        // The calling package and activity go under both key namespaces, so a receiver reading
        // either the androidx key or the older support-library key finds them.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component_NAME);
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", component_NAME);
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the chosen mail app as its own document task instead of
        // inside this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setType("message/rfc822");
        final String string = activity.getString(R.string.support_email_address);
        final ArrayList<String> list = new ArrayList<String>();
        list.add(string);
        // Subject: "PeldaRel Support " plus the version resource, ": " and the id. A null id
        // appears as "null".
        intent.putExtra("android.intent.extra.SUBJECT", TextHelper.startBuilder("PeldaRel Support ").append(activity.getString(R.string.app_version)).append(": ").append(activity.peldaRelId).toString());
        intent.putExtra("android.intent.extra.TEXT", (CharSequence) ("PeldaRel ID: " + String.valueOf(activity.peldaRelId) + "\n\n"));
        // Puts the support address in front of any recipients already in EXTRA_EMAIL. On this
        // fresh intent there are none, so length is 0 and the final array holds just the one
        // address.
        final String[] string_ARRAY_EXTRA = intent.getStringArrayExtra("android.intent.extra.EMAIL");
        int length;
        if (string_ARRAY_EXTRA != null) {
            length = string_ARRAY_EXTRA.length;
        }
        else {
            length = 0;
        }
        final String[] array = new String[list.size() + length];
        list.toArray(array);
        if (string_ARRAY_EXTRA != null) {
            System.arraycopy(string_ARRAY_EXTRA, 0, array, list.size(), length);
        }
        intent.putExtra("android.intent.extra.EMAIL", array);
        if ("android.intent.action.SEND_MULTIPLE".equals(intent.getAction())) {
            intent.setAction("android.intent.action.SEND");
            intent.removeExtra("android.intent.extra.STREAM");
        }
        // createChooser wraps the intent, so the user always picks the mail app, under the given
        // title.
        activity.startActivity(Intent.createChooser(intent, "Send PeldaRel ID"));
    }
}
