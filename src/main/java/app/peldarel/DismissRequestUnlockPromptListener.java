/*
 * Closes the dialog whose button was pressed and does nothing else; because it is stateless, it is
 * reused through the static INSTANCE.
 */
package app.peldarel;

import android.content.DialogInterface;

public final class DismissRequestUnlockPromptListener implements DialogInterface.OnClickListener {
    public static final DismissRequestUnlockPromptListener INSTANCE = new DismissRequestUnlockPromptListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
