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
        float f = sheetMetrics.endCornerRadius;
        card.setRadius(f + ((sheetMetrics.cornerRadius - f) * animatedFraction));
        MaterialCardView sheetCard = bottomSheetView.metrics.card;
        float f2 = bottomSheetView.metrics.cardWidth;
        float width2 = ((float) 1) - animatedFraction;
        ViewGroup.LayoutParams layoutParams = sheetCard.getLayoutParams();
        layoutParams.width = (int) ((width2 * (bottomSheetView.metrics.peekWidth - f2)) + f2);
        sheetCard.requestLayout();
    }

    public WidthUpdateListener(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
