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
        float f = bottomSheetView.metrics.cardHeight;
        float height2 = ((float) 1) - animatedFraction;
        ViewGroup.LayoutParams layoutParams = sheetCard.getLayoutParams();
        layoutParams.height = (int) ((height2 * (bottomSheetView.metrics.contentHeight - f)) + f);
        sheetCard.requestLayout();
    }

    public HeightUpdateListener(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
