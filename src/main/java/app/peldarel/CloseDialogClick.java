/*
 * Dialog button handler that dismisses the dialog and then finishes the pro-version activity it
 * was built with, so the button closes the whole screen and not only the dialog.
 */
package app.peldarel;

import android.content.DialogInterface;

import com.croccio.baseapp.mobile.ProVersionActivity;

public final class CloseDialogClick implements DialogInterface.OnClickListener {
    public final ProVersionActivity proVersionActivity;

    public CloseDialogClick(ProVersionActivity proVersionActivity) {
        this.proVersionActivity = proVersionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.proVersionActivity.finish();
    }
}
