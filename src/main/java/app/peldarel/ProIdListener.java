/*
 * Commits any non-null value under the watched reference as the string "config", which
 * CustomAppVersionListener reads to pick the donor texts. A null value is only logged and the
 * listener keeps listening. Once a value is stored, the listener removes itself, so later changes
 * at that path are not followed.
 */
package app.peldarel;

import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches "pro/<id>": a record there is this user's purchase, kept as "config".
 */
public final class ProIdListener implements ValueEventListener {
    public final UpdateActivity activity;
    public final SharedPreferences.Editor editor;
    public final DatabaseReference reference;

    public ProIdListener(UpdateActivity activity, SharedPreferences.Editor editor, DatabaseReference reference) {
        this.activity = activity;
        this.editor = editor;
        this.reference = reference;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        if (value == null) {
            this.activity.logMessage("no pro version");
            return;
        }
        // commit writes synchronously, so "config" is on disk before the listener unregisters.
        this.editor.putString("config", value.toString()).commit();
        this.activity.logMessage("pro version found");
        this.reference.removeEventListener(this);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        this.activity.logMessage(error.getMessage());
    }
}
