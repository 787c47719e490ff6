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
        builder.setMessage(activity.getString(2131820641));
        // The same message resource is used for the unlock mismatch dialog.
        builder.setPositiveButton(2131820741, new SendSupportEmailListener(activity));
        builder.show();
    }
}
