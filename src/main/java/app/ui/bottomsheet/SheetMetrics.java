/*
 * Holds card and content sizes, the card reference and corner radii that the update listeners
 * interpolate between.
 */
package app.ui.bottomsheet;

import com.google.android.material.card.MaterialCardView;

public class SheetMetrics {
    public float cardHeight;
    public float cardWidth;
    public float contentHeight;
    public float cornerRadius;
    public float endCornerRadius;
    public MaterialCardView card;
    public float peekWidth;
}
