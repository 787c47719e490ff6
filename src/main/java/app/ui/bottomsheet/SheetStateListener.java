/*
 * Callbacks fired when the sheet's collapse or expand animation finishes.
 */
package app.ui.bottomsheet;

public interface SheetStateListener {
    void onSheetCollapsed();

    void onSheetExpanded();
}
