/*
 * Cancellation callback for a Play services task. When the task is cancelled it hides the loading
 * view and shows the same no-internet warning toast as the failure path.
 */
package app.peldarel;

import android.view.View;
import android.widget.Toast;

import com.croccio.baseapp.R;
import com.croccio.baseapp.mobile.ProVersionActivity;
import com.google.android.gms.tasks.OnCanceledListener;

public final class UnlockFailureListener implements OnCanceledListener {
    public final View loadingView;
    public final ProVersionActivity activity;

    @Override
    public final void onCanceled() {
        View loadingView = this.loadingView;
        // Visibility 8 is View.GONE, and toast duration 1 is Toast.LENGTH_LONG.
        loadingView.setVisibility(8);
        Toast.makeText(this.activity, R.string.warning_maybe_no_internet, 1).show();
    }

    public UnlockFailureListener(View view, ProVersionActivity proVersionActivity) {
        this.loadingView = view;
        this.activity = proVersionActivity;
    }
}
