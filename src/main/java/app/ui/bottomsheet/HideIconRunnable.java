/*
 * End action of the collapse animation's icon fade-out. It sets the icon to GONE, then reports the
 * collapse to the sheet's listener if one is set.
 */
package app.ui.bottomsheet;

import android.view.View;

public final class HideIconRunnable implements Runnable {
    public final BottomSheetView sheet;

    @Override
    public final void run() {
        BottomSheetView bottomSheetView = this.sheet;
        bottomSheetView.icon.setVisibility(View.GONE);
        SheetStateListener sheetStateListener = bottomSheetView.listener;
        if (sheetStateListener != null) {
            sheetStateListener.onSheetCollapsed();
        }
    }

    public HideIconRunnable(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
