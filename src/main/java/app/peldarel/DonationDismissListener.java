/*
 * Stateless dialog button listener, shared via INSTANCE, that just dismisses the dialog.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DonationDismissListener implements DialogInterface.OnClickListener {
    public static final DonationDismissListener INSTANCE = new DonationDismissListener();

    @Override
    public final void onClick(DialogInterface it, int i) {
        it.dismiss();
    }
}
