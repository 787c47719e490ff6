/*
 * Stateless dialog button handler whose single shared INSTANCE closes the clicked dialog with
 * dismiss, so no cancel listener is triggered.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DismissRequestUnlockDialogListener implements DialogInterface.OnClickListener {
    public static final DismissRequestUnlockDialogListener INSTANCE = new DismissRequestUnlockDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
