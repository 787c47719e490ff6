/*
 * Shared static dialog listener with an empty onClick. It gives a dialog a button that performs no
 * action of its own.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class IgnoreProVersionDialogAlt implements DialogInterface.OnClickListener {
    public static final IgnoreProVersionDialogAlt INSTANCE;
    
    static {
        INSTANCE = new IgnoreProVersionDialogAlt();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
