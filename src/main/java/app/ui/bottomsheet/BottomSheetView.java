/*
 * Custom FrameLayout that inflates a peek view and a card, then toggles between two states through
 * click-driven animations. Tapping the card runs CloseSheetClickListener and tapping the peek view
 * runs OpenSheetClickListener. Both read the static collapsed flag and the SheetMetrics captured
 * here, then flip the flag. The update listeners resize the card from those metrics, and
 * end-action runnables hide views and notify the optional SheetStateListener.
 */
package app.ui.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.croccio.baseapp.R;
import com.google.android.apps.auto.sdk.CarActivity;
import com.google.android.material.card.MaterialCardView;

public class BottomSheetView extends FrameLayout {
    /**
     * Static, so the collapsed state is shared by every BottomSheetView instance, not kept per
     * view.
     */
    public static boolean collapsed;
    /**
     * Base animation length in milliseconds. Other phases use integer fractions of it, such as
     * 350/3 = 116 and 350/2 = 175.
     */
    public int animationDuration = 350;
    public MaterialCardView card;
    public ViewGroup details;
    public ImageView icon;
    public View peekView;
    @Nullable
    public SheetStateListener listener;
    public SheetMetrics metrics;
    public View contentView;

    public BottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.dialog_bottom_card_layout, this, true);
        // The inflated layout must keep this child order: peek view at index 0, and the card at
        // index 1 holding the icon at 0 and the details group at 1. The casts fail on any other
        // order.
        this.peekView = getChildAt(0);
        this.card = (MaterialCardView) getChildAt(1);
        this.icon = (ImageView) ((ViewGroup) getChildAt(1)).getChildAt(0);
        this.details = (ViewGroup) ((ViewGroup) getChildAt(1)).getChildAt(1);
        this.card.setOnClickListener(new CloseSheetClickListener(this));
        // The view starts expanded, with details and peek hidden. This matches collapsed being
        // false until the first card tap.
        this.details.setVisibility(View.GONE);
        this.peekView.setVisibility(View.GONE);
        this.peekView.setOnClickListener(new OpenSheetClickListener(this));
    }

    private View getContentView() {
        return this.contentView;
    }

    /**
     * Runs only while metrics is null, so the sizes are captured once, on the first toggle, and
     * reused afterwards. Later size changes of the card or content are not picked up.
     */
    public final void captureMetrics() {
        if (this.metrics == null) {
            this.metrics = new SheetMetrics();
            SheetMetrics metrics = this.metrics;
            metrics.card = this.card;
            metrics.cardHeight = (float) this.card.getHeight();
            this.metrics.cornerRadius = this.card.getRadius();
            this.metrics.cardWidth = (float) this.card.getWidth();
            // Position is read but not stored.
            this.card.getX();
            this.card.getY();
            // setActivityView must have run before the first toggle, because getContentView
            // returns null until then.
            this.metrics.contentHeight = (float) getContentView().getHeight();
            // A content width of 1000 px gives a peek width of 400 px.
            this.metrics.peekWidth = ((float) getContentView().getWidth()) / 2.5f;
            this.metrics.endCornerRadius = 0.0f;
        }
    }

    /**
     * Uses the car activity's android.R.id.content view when its decor view has one. Otherwise it
     * falls back to the root view of this view's own android.R.id.content child.
     */
    public void setActivityView(CarActivity activity) {
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content) != null
                ? activity.getWindow().getDecorView().findViewById(android.R.id.content)
                : findViewById(android.R.id.content).getRootView();
        this.contentView = contentView;
    }
}
