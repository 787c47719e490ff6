/*
 * Animator update listener that interpolates the card's corner radius and layout width from the
 * captured metrics. Value 0 gives endCornerRadius and peekWidth; value 1 gives the original radius
 * and card width. It relies on metrics having been captured before the animator starts.
 */
package app.ui.bottomsheet;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetView sheet;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        BottomSheetView bottomSheetView = this.sheet;
        float animatedFraction = (Float) it.getAnimatedValue();
        SheetMetrics sheetMetrics = bottomSheetView.metrics;
        MaterialCardView card = sheetMetrics.card;
        float endRadius = sheetMetrics.endCornerRadius;
        // With a corner radius of 16, an end radius of 0 and a value of 0.5, the radius becomes 0
        // + 16 × 0.5 = 8.
        card.setRadius(endRadius + ((sheetMetrics.cornerRadius - endRadius) * animatedFraction));
        MaterialCardView sheetCard = bottomSheetView.metrics.card;
        float cardWidth = bottomSheetView.metrics.cardWidth;
        float remaining = 1 - animatedFraction;
        ViewGroup.LayoutParams layoutParams = sheetCard.getLayoutParams();
        // With a card width of 1000, a peek width of 400 and a value of 0.5, the width is 0.5 ×
        // (400 − 1000) + 1000 = 700 px.
        layoutParams.width = (int) ((remaining * (bottomSheetView.metrics.peekWidth - cardWidth)) + cardWidth);
        sheetCard.requestLayout();
    }

    public WidthUpdateListener(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
