package app.ui.bottomsheet;

public final class HideDetailsRunnable implements Runnable {
    public final BottomSheetView sheet;

    @Override
    public final void run() {
        this.sheet.details.setVisibility(8);
    }

    public HideDetailsRunnable(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
