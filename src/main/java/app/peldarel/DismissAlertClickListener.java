/*
 * View click listener that dismisses the AlertDialog it was built with. The dialog must be
 * non-null, because onClick calls dismiss on it directly.
 */
package app.peldarel;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissAlertClickListener implements View.OnClickListener {
    public final AlertDialog alert;
    
    public DismissAlertClickListener(final AlertDialog alert) {
        this.alert = alert;
    }
    
    @Override
    public final void onClick(final View view) {
        final AlertDialog alert = this.alert;
        alert.dismiss();
    }
}
