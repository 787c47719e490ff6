/*
 * Runnable that writes a formatted label into UpdateActivity's priceView. Because url is a shared
 * Ref.ObjectRef, its element is read when the runnable runs, not when it is built, and a null
 * priceView skips the update.
 */
package app.peldarel;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;

/**
 * Fills priceView with the label_hosted text, with url.element formatted in.
 */
public final class SetUrlTextRunnable implements Runnable {
    public final UpdateActivity activity;
    public final Ref.ObjectRef<?> url;

    @Override
    public final void run() {
        TextView priceView = this.activity.priceView;
        if (priceView != null) {
            priceView.setText(this.activity.getString(R.string.label_hosted, this.url.element));
        }
    }

    public SetUrlTextRunnable(UpdateActivity activity, Ref.ObjectRef<?> url) {
        this.activity = activity;
        this.url = url;
    }
}
