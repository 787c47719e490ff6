/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DonationCancelListener implements DialogInterface.OnClickListener {
    public static final DonationCancelListener INSTANCE = new DonationCancelListener();

    @Override
    public final void onClick(DialogInterface it, int i) {
        it.dismiss();
    }
}
