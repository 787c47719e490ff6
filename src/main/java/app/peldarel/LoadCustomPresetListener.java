/*
 * Dialog button handler that shows the web screen's loading indicators and then starts reading the
 * config/customAppPreset node from Firebase Realtime Database, leaving the result to
 * PresetListLoader.
 */
package app.peldarel;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import com.croccio.baseapp.mobile.WebViewActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class LoadCustomPresetListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebViewActivity activity = this.activity;
        ProgressBar progressBar2 = activity.progressBar2;
        // Both views are nullable fields on the activity, so each one is shown only if it exists.
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.VISIBLE);
        }
        View loadingView = activity.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = database.getReference("config/customAppPreset");
        PresetListLoader listener = new PresetListLoader(activity, databaseReference);
        // addValueEventListener stays attached, so PresetListLoader receives the current value and
        // again every later change until it is removed; it is also given the reference it is
        // attached to.
        databaseReference.addValueEventListener(listener);
    }

    public LoadCustomPresetListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
