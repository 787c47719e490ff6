/*
 * Animator update listener that sets the card's layout height by linear interpolation between the
 * content height, at value 0, and the captured card height, at value 1. It requires metrics to be
 * captured already, which both click listeners do before starting the animator.
 */
package app.ui.bottomsheet;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetView sheet;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        BottomSheetView bottomSheetView = this.sheet;
        float animatedFraction = (Float) it.getAnimatedValue();
        MaterialCardView sheetCard = bottomSheetView.metrics.card;
        float cardHeight = bottomSheetView.metrics.cardHeight;
        float remaining = 1 - animatedFraction;
        ViewGroup.LayoutParams layoutParams = sheetCard.getLayoutParams();
        // With a card height of 200, a content height of 800 and a value of 0.25, remaining is
        // 0.75, giving 0.75 × 600 + 200 = 650 px.
        layoutParams.height = (int) ((remaining * (bottomSheetView.metrics.contentHeight - cardHeight)) + cardHeight);
        sheetCard.requestLayout();
    }

    public HeightUpdateListener(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
