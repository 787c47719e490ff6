/*
 * Shared, stateless dialog button listener whose click only dismisses the dialog.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DismissDialogOnlyListener implements DialogInterface.OnClickListener {
    public static final DismissDialogOnlyListener INSTANCE = new DismissDialogOnlyListener();

    @Override
    public final void onClick(DialogInterface it, int i) {
        it.dismiss();
    }
}
