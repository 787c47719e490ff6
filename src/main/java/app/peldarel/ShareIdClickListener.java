/*
 * View click listener that builds and immediately shows an AlertDialog with the send-by-email
 * message. Its OK button is wired to a SendSupportEmailListener for the same activity, so the
 * email is only prepared once the user confirms.
 */
package app.peldarel;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.croccio.baseapp.mobile.ProVersionActivity;

/**
 * Shows a dialog whose button sends the PeldaRel ID by email.
 */
public final class ShareIdClickListener implements View.OnClickListener {
    public final ProVersionActivity activity;
    
    public ShareIdClickListener(final ProVersionActivity proVersionActivity) {
        this.activity = proVersionActivity;
    }
    
    @Override
    public final void onClick(final View view) {
        final ProVersionActivity activity = this.activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.send_by_email_message));
        builder.setPositiveButton(R.string.ok_button, new SendSupportEmailListener(activity));
        builder.show();
    }
}
