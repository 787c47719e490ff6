/*
 * Another single-instance dialog listener. Its onClick ignores both the dialog and the button
 * index and does nothing.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class IgnoreProVersionDialogSecond implements DialogInterface.OnClickListener {
    public static final IgnoreProVersionDialogSecond INSTANCE;
    
    static {
        INSTANCE = new IgnoreProVersionDialogSecond();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
