/*
 * Failure callback for a Task on the pro version screen that hides the loading view, opens
 * RequestUnlockActivity and finishes the pro version screen, so Back does not return to it.
 */
package app.peldarel;

import android.content.Intent;
import android.view.View;

import com.croccio.baseapp.mobile.ProVersionActivity;
import com.croccio.baseapp.mobile.RequestUnlockActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class ProVersionLoadFailureListener implements OnFailureListener {
    public final View loadingView;
    public final ProVersionActivity activity;

    @Override
    public final void onFailure(Exception it) {
        // The value 8 is View.GONE.
        this.loadingView.setVisibility(8);
        this.activity.startActivity(new Intent(this.activity, RequestUnlockActivity.class));
        this.activity.finish();
    }

    public ProVersionLoadFailureListener(View loadingView, ProVersionActivity activity) {
        this.loadingView = loadingView;
        this.activity = activity;
    }
}
