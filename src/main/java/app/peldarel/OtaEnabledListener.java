package app.peldarel;

import android.view.View;

import app.flags.RemoteFlagListener;
import app.flags.RemoteFlags;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Follows "ota/enabled": RemoteFlagListener keeps the flag, and the update section is shown only
 * while it is on. Without updates over the air, the store app is offered instead.
 */
public final class OtaEnabledListener implements ValueEventListener {
    public final UpdateActivity activity;
    private final RemoteFlagListener flagListener = new RemoteFlagListener();

    public OtaEnabledListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        flagListener.onDataChange(snapshot);
        View layout = this.activity.layoutView;
        if (layout != null) {
            layout.setVisibility(RemoteFlags.enabled ? View.VISIBLE : View.GONE);
        }
        if (!RemoteFlags.enabled) {
            new androidx.appcompat.app.AlertDialog.Builder(this.activity)
                    .setMessage(R.string.ota_disabled)
                    .setPositiveButton(R.string.update_info_dialog_ok, new InstallAutoStoreListener(this.activity))
                    .show();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        flagListener.onCancelled(error);
    }
}
