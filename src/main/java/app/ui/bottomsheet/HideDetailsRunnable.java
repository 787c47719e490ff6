/*
 * End action of the expand animation's details fade-out. It removes the details group from layout
 * once it is fully transparent.
 */
package app.ui.bottomsheet;

import android.view.View;

public final class HideDetailsRunnable implements Runnable {
    public final BottomSheetView sheet;

    @Override
    public final void run() {
        this.sheet.details.setVisibility(View.GONE);
    }

    public HideDetailsRunnable(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
