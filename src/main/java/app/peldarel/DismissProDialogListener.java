/*
 * Dialog button listener with one shared static instance. Pressing the button dismisses the dialog
 * passed to onClick, whatever the button index.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DismissProDialogListener implements DialogInterface.OnClickListener {
    public static final DismissProDialogListener INSTANCE;
    
    static {
        INSTANCE = new DismissProDialogListener();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
