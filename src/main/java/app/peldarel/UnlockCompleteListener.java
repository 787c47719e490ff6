/*
 * Success callback for a Play services task. It hides the loading view and shows a long toast
 * asking the user to check their email.
 */
package app.peldarel;

import android.view.View;
import android.widget.Toast;

import com.croccio.baseapp.R;
import com.croccio.baseapp.mobile.ProVersionActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class UnlockCompleteListener implements OnSuccessListener<Object> {
    public final View loadingView;
    public final ProVersionActivity activity;

    @Override
    public final void onSuccess(Object it) {
        View loadingView = this.loadingView;
        // 8 is View.GONE, and the duration 1 passed to the toast below is Toast.LENGTH_LONG.
        loadingView.setVisibility(8);
        Toast.makeText(this.activity, R.string.warning_check_email, 1).show();
    }

    public UnlockCompleteListener(View view, ProVersionActivity proVersionActivity) {
        this.loadingView = view;
        this.activity = proVersionActivity;
    }
}
