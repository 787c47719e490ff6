/*
 * Dialog button listener kept as one static instance. Its onClick body is empty, so pressing the
 * button runs no code here.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class IgnoreProVersionDialog implements DialogInterface.OnClickListener {
    public static final IgnoreProVersionDialog INSTANCE;
    
    static {
        INSTANCE = new IgnoreProVersionDialog();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
