/*
 * Cancellation callback for a Play services task. On cancellation it hides the loading view, opens
 * RequestUnlockActivity and finishes the current activity.
 */
package app.peldarel;

import android.content.Intent;
import android.view.View;

import com.croccio.baseapp.mobile.ProVersionActivity;
import com.google.android.gms.tasks.OnCanceledListener;
import com.croccio.baseapp.mobile.RequestUnlockActivity;

public final class UnlockSuccessListener implements OnCanceledListener {
    public final View loadingView;
    public final ProVersionActivity activity;

    @Override
    public final void onCanceled() {
        View loadingView = this.loadingView;
        loadingView.setVisibility(8);
        this.activity.startActivity(new Intent(this.activity, RequestUnlockActivity.class));
        // Finishing right after starting the new screen removes this activity from the back stack,
        // so Back does not return to it.
        this.activity.finish();
    }

    public UnlockSuccessListener(View view, ProVersionActivity proVersionActivity) {
        this.loadingView = view;
        this.activity = proVersionActivity;
    }
}
