/*
 * Dialog button listener held in one static instance. Its onClick dismisses the dialog it is
 * attached to, ignoring which button fired.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class RequestUnlockDismissListener implements DialogInterface.OnClickListener {
    public static final RequestUnlockDismissListener INSTANCE;
    
    static {
        INSTANCE = new RequestUnlockDismissListener();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
