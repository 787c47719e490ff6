package app.ui.bottomsheet;

public final class HideIconRunnable implements Runnable {
    public final BottomSheetView sheet;

    @Override
    public final void run() {
        BottomSheetView bottomSheetView = this.sheet;
        bottomSheetView.icon.setVisibility(8);
        SheetStateListener sheetStateListener = bottomSheetView.listener;
        if (sheetStateListener != null) {
            sheetStateListener.onSheetCollapsed();
        }
    }

    public HideIconRunnable(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
