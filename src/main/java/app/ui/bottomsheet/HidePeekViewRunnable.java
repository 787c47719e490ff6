package app.ui.bottomsheet;

public final class HidePeekViewRunnable implements Runnable {
    public final BottomSheetView sheet;

    @Override
    public final void run() {
        BottomSheetView bottomSheetView = this.sheet;
        bottomSheetView.peekView.setVisibility(8);
        SheetStateListener sheetStateListener = bottomSheetView.listener;
        if (sheetStateListener != null) {
            sheetStateListener.onSheetExpanded();
        }
    }

    public HidePeekViewRunnable(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
