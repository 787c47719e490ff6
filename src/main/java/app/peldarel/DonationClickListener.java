/*
 * View click listener that opens DonationActivity from the given ProVersionActivity with request
 * code 999. The result therefore comes back to that activity's onActivityResult under that code.
 */
package app.peldarel;

import android.content.Intent;
import android.view.View;

import com.croccio.baseapp.mobile.DonationActivity;
import com.croccio.baseapp.mobile.ProVersionActivity;

public final class DonationClickListener implements View.OnClickListener {
    public final ProVersionActivity activity;
    
    public DonationClickListener(final ProVersionActivity proVersionActivity) {
        this.activity = proVersionActivity;
    }
    
    @Override
    public final void onClick(final View view) {
        final ProVersionActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, DonationActivity.class), 999);
    }
}
