/*
 * Click handler for the card that animates the sheet into the collapsed state, and does so only
 * when it is not already collapsed. It captures the metrics, runs a width/radius animator and a
 * height animator from 1 to 0, fades the details and peek view in and the icon out, and slides the
 * card left. The icon's end action hides the icon and reports the collapse to the listener.
 */
package app.ui.bottomsheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class CloseSheetClickListener implements View.OnClickListener {
    public final BottomSheetView sheet;

    @Override
    public final void onClick(View v) {
        BottomSheetView bottomSheetView = this.sheet;
        // Taps while already collapsed are ignored.
        if (!BottomSheetView.collapsed) {
            bottomSheetView.captureMetrics();
            // Width and corner radius shrink over 116 ms when the duration is 350. At fraction 0,
            // WidthUpdateListener sets the card to peekWidth and the radius to endCornerRadius.
            ValueAnimator widthAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
            widthAnimator.setDuration((long) (bottomSheetView.animationDuration / 3));
            widthAnimator.setInterpolator(new DecelerateInterpolator());
            // Height runs over the full duration. At fraction 0, HeightUpdateListener sets the
            // card height to the content height.
            ValueAnimator heightAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
            heightAnimator.setDuration((long) bottomSheetView.animationDuration);
            heightAnimator.setInterpolator(new FastOutSlowInInterpolator());
            widthAnimator.addUpdateListener(new WidthUpdateListener(bottomSheetView));
            heightAnimator.addUpdateListener(new HeightUpdateListener(bottomSheetView));
            widthAnimator.start();
            heightAnimator.start();
            bottomSheetView.details.setAlpha(0.0f);
            bottomSheetView.details.setVisibility(View.VISIBLE);
            bottomSheetView.peekView.setAlpha(0.0f);
            bottomSheetView.peekView.setVisibility(View.VISIBLE);
            bottomSheetView.icon.setAlpha(1.0f);
            // With a duration of 350, the details start fading in at 175 ms and finish at 350 ms,
            // after the card has resized.
            bottomSheetView.details.animate().alpha(1.0f).setStartDelay((long) (bottomSheetView.animationDuration / 2)).setDuration((long) (bottomSheetView.animationDuration / 2)).start();
            bottomSheetView.peekView.animate().setStartDelay((long) 0).alpha(1.0f).setDuration((long) (bottomSheetView.animationDuration / 3)).start();
            // The end action runs once the icon has faded out. HideIconRunnable then sets the icon
            // to GONE and calls onSheetCollapsed.
            bottomSheetView.icon.animate().alpha(0.0f).setDuration((long) (bottomSheetView.animationDuration / 3)).setStartDelay((long) 0).withEndAction(new HideIconRunnable(bottomSheetView));
            // Shifts the card 42 dp left, rounded to whole pixels. At density 2.0 that is
            // -(int)(84.5) = -84 px.
            bottomSheetView.card.animate().translationX((float) (-(int) (bottomSheetView.getContext().getResources().getDisplayMetrics().density * 42.0f + 0.5f))).setStartDelay((long) 0).setDuration((long) (bottomSheetView.animationDuration / 3)).start();
            // Set right away rather than after the animations end, so a second tap during the
            // animation cannot start another collapse.
            BottomSheetView.collapsed = true;
        }
    }

    public CloseSheetClickListener(BottomSheetView bottomSheetView) {
        this.sheet = bottomSheetView;
    }
}
