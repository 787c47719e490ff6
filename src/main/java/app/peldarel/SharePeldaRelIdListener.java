/*
 * Builds an ACTION_SEND mail intent on the request-unlock screen and opens it through a chooser.
 * The subject carries the id, and the body lists the id, the PayPal email and a detail field under
 * the nexi label. The purchases address ends up as the only recipient.
 */
package app.peldarel;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;

import com.croccio.baseapp.mobile.RequestUnlockActivity;

import java.util.ArrayList;

/**
 * Emails the PeldaRel ID and the entered payment details to the purchases address through an app
 * chooser.
 */
public final class SharePeldaRelIdListener implements DialogInterface.OnClickListener {
    public final RequestUnlockActivity activity;
    public final String id;
    public final Editable payPalEmail;
    public final Editable detail;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RequestUnlockActivity activity = this.activity;
        ComponentName localComponentName = activity.getComponentName();
        Intent intent = new Intent().setAction("android.intent.action.SEND");
        // Each caller extra is set under both the androidx key and the support-library key, so a
        // receiving app that reads either name finds the calling package and activity.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", localComponentName);
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", localComponentName);
        // The chosen mail app opens as its own document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The message/rfc822 type narrows the chooser toward apps that handle mail.
        intent.setType("message/rfc822");
        String receiver = activity.getString(R.string.email_purchases);
        ArrayList<String> recipientArr = new ArrayList<>();
        recipientArr.add(receiver);
        StringBuilder subject = new StringBuilder("PeldaRel Enable Pro ");
        // Example subject: "PeldaRel Enable Pro " + the pro_version string + ": " + id.
        subject.append(activity.getString(R.string.pro_version)).append(": ").append(this.id);
        intent.putExtra("android.intent.extra.SUBJECT", subject.toString());
        // Concatenation turns the Editable fields into text, giving lines such as "PeldaRel ID
        // " followed by the id, a blank line, then the PayPal email.
        intent.putExtra("android.intent.extra.TEXT",
                (CharSequence) ("PeldaRel ID     " + this.id + "\n\nPayPal email       " + this.payPalEmail + "\n\n"
                + activity.getString(R.string.nexi) + "        " + this.detail + "\n\n\n"));
        // append any recipients already set on the intent after the purchase address
        String[] recipientList = intent.getStringArrayExtra("android.intent.extra.EMAIL");
        int length;
        if (recipientList != null) {
            length = recipientList.length;
        } else {
            length = 0;
        }
        // The array is sized for the purchase address plus any existing recipients; since the
        // EMAIL extra has not been set on this new intent, recipientList is null, length is 0, and
        // the array holds just one entry.
        String[] to = new String[recipientArr.size() + length];
        recipientArr.toArray(to);
        if (recipientList != null) {
            System.arraycopy(recipientList, 0, to, recipientArr.size(), length);
        }
        intent.putExtra("android.intent.extra.EMAIL", to);
        if ("android.intent.action.SEND_MULTIPLE".equals(intent.getAction())) {
            intent.setAction("android.intent.action.SEND");
            intent.removeExtra("android.intent.extra.STREAM");
        }
        // Wrapping the intent in a chooser makes the system ask which app sends the mail each
        // time, under the title "Send PeldaRel ID".
        activity.startActivity(Intent.createChooser(intent, "Send PeldaRel ID"));
    }

    public SharePeldaRelIdListener(RequestUnlockActivity activity, String id, Editable payPalEmail, Editable detail) {
        this.activity = activity;
        this.id = id;
        this.payPalEmail = payPalEmail;
        this.detail = detail;
    }
}
