/*
 * End action of the expand animation's peek fade-out. It hides the peek view, then notifies the
 * listener, if any, that the sheet has expanded.
 */
package app.ui.bottomsheet;

import android.view.View;

public final class HidePeekViewRunnable implements Runnable {
    public final BottomSheetView sheet;

    @Override
    public final void run() {
        BottomSheetView bottomSheetView = this.sheet;
        bottomSheetView.peekView.setVisibility(View.GONE);
        SheetStateListener sheetStateListener = bottomSheetView.listener;
        if (sheetStateListener != null) {
            sheetStateListener.onSheetExpanded();
        }
    }

    public HidePeekViewRunnable(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
