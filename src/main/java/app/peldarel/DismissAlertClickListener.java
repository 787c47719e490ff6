package app.peldarel;

import android.view.View;

/**
 * Click listener that closes the dialog it was built with.
 */
public final class DismissAlertClickListener implements View.OnClickListener {
    public final g.b.c.d alert;
    
    public DismissAlertClickListener(final g.b.c.d alert) {
        this.alert = alert;
    }
    
    @Override
    public final void onClick(final View view) {
        final g.b.c.d alert = this.alert;
        alert.dismiss();
    }
}
