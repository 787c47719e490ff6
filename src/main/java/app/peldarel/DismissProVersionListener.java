/*
 * Stateless dialog button handler that only dismisses the dialog it belongs to, so the one static
 * INSTANCE serves every such dialog.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DismissProVersionListener implements DialogInterface.OnClickListener {
    public static final DismissProVersionListener INSTANCE = new DismissProVersionListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
