/*
 * Stateless dialog button listener shared through one static instance. A click dismisses whichever
 * dialog reported it.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE;
    
    static {
        INSTANCE = new DismissDialogListener2();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
