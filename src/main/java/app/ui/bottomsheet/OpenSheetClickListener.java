/*
 * Click handler for the peek view that animates the sheet back to the expanded state, and only
 * while it is collapsed. Width/radius and height animators run from 0 to 1, restoring the card to
 * its captured size and corner radius. The details and peek view fade out while the icon fades in,
 * and the card translates back to its origin. The peek's end action reports the expansion.
 */
package app.ui.bottomsheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class OpenSheetClickListener implements View.OnClickListener {
    public final BottomSheetView sheet;

    @Override
    public final void onClick(View v) {
        BottomSheetView bottomSheetView = this.sheet;
        // Taps while already expanded are ignored. captureMetrics is a no-op here if a collapse
        // has already captured the sizes.
        if (BottomSheetView.collapsed) {
            bottomSheetView.captureMetrics();
            // With a duration of 350, the width waits 116 ms, then runs for 1750/6 = 291 ms. At
            // value 1 it restores the captured card width and corner radius.
            ValueAnimator widthAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            widthAnimator.setDuration((long) ((bottomSheetView.animationDuration * 5) / 6));
            widthAnimator.setStartDelay((long) (bottomSheetView.animationDuration / 3));
            widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // At value 1, HeightUpdateListener returns the card to its captured height.
            ValueAnimator heightAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            heightAnimator.setDuration((long) bottomSheetView.animationDuration);
            heightAnimator.setInterpolator(new FastOutSlowInInterpolator());
            widthAnimator.addUpdateListener(new WidthUpdateListener(bottomSheetView));
            heightAnimator.addUpdateListener(new HeightUpdateListener(bottomSheetView));
            widthAnimator.start();
            heightAnimator.start();
            bottomSheetView.details.setAlpha(1.0f);
            bottomSheetView.details.setVisibility(View.VISIBLE);
            bottomSheetView.peekView.setAlpha(1.0f);
            bottomSheetView.peekView.setVisibility(View.VISIBLE);
            bottomSheetView.icon.setAlpha(0.0f);
            bottomSheetView.icon.setVisibility(View.VISIBLE);
            // Details fade out over the first half, then HideDetailsRunnable removes them from
            // layout.
            bottomSheetView.details.animate().alpha(0.0f).setDuration((long) (bottomSheetView.animationDuration / 2)).setStartDelay((long) 0).withEndAction(new HideDetailsRunnable(bottomSheetView));
            // The peek view fades over the second half. Its end action hides it and fires
            // onSheetExpanded, so the listener hears about it only after the whole fade.
            bottomSheetView.peekView.animate().alpha(0.0f).setDuration((long) (bottomSheetView.animationDuration / 2)).setStartDelay((long) (bottomSheetView.animationDuration / 2)).withEndAction(new HidePeekViewRunnable(bottomSheetView));
            bottomSheetView.icon.animate().alpha(1.0f).setStartDelay((long) (bottomSheetView.animationDuration / 2)).setDuration((long) (bottomSheetView.animationDuration / 2)).start();
            // translationY returns to 0 over the full duration. translationX returns over the
            // second half, undoing the 42 dp shift that the collapse applied.
            bottomSheetView.card.animate().translationY(0.0f).setStartDelay((long) 0).setDuration((long) bottomSheetView.animationDuration).start();
            bottomSheetView.card.animate().translationX(0.0f).setStartDelay((long) (bottomSheetView.animationDuration / 2)).setDuration((long) (bottomSheetView.animationDuration / 2)).start();
            // Cleared immediately, so repeated peek taps during the animation do not restart it.
            BottomSheetView.collapsed = false;
        }
    }

    public OpenSheetClickListener(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
