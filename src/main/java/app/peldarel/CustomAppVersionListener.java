package app.peldarel;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

/**
 * Hands the config of the custom app version ("version/customapp") to applyConfig, which removes
 * this listener. Users with a recorded purchase ("config") get the texts for donors.
 */
public final class CustomAppVersionListener implements ValueEventListener {
    public final DatabaseReference reference;
    public final UpdateActivity activity;

    public CustomAppVersionListener(DatabaseReference reference, UpdateActivity activity) {
        this.reference = reference;
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        boolean donated = this.activity.getApplicationContext().getSharedPreferences("IPTV", Context.MODE_PRIVATE).getString("config", null) != null;
        UpdateActivity.applyConfig(this.activity, value instanceof Map ? (Map<?, ?>) value : null,
                this.activity.getString(R.string.app_name), "", donated, this.reference, this);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.e("FID ERROR", error.getMessage());
    }
}
