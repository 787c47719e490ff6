/*
 * Dialog button listener that only dismisses the clicked dialog.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface it, int i) {
        it.dismiss();
    }
}
