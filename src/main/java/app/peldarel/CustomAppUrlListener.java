/*
 * Takes the first space-separated token of a database string as the url, commits it to the
 * preferences under "url", sets it in AppSettings for the session, and posts it to the price view
 * so the text is set on the UI thread. A cancelled read is only logged through the activity.
 */
package app.peldarel;

import android.content.SharedPreferences;
import android.widget.TextView;

import app.util.AppSettings;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.internal.Ref;

/**
 * Watches "customapp_url/<id>", stored as "<url> <yyyyMMdd>": keeps the url and shows it in the
 * price view. An empty or missing value changes nothing.
 */
public final class CustomAppUrlListener implements ValueEventListener {
    public final SharedPreferences.Editor editor;
    public final UpdateActivity activity;
    public final DatabaseReference reference;

    public CustomAppUrlListener(SharedPreferences.Editor editor, UpdateActivity activity, DatabaseReference reference) {
        this.editor = editor;
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        // A non-string value is skipped just like an empty one, so a url stored earlier is not
        // overwritten.
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            return;
        }
        Ref.ObjectRef<String> url = new Ref.ObjectRef<>();
        url.element = ((String) value).split(" ")[0];
        this.editor.putString("url", url.element).commit();
        AppSettings.setUrl(url.element);
        TextView priceView = this.activity.priceView;
        // Without a price view only the stored and session url change.
        if (priceView != null) {
            priceView.post(new SetUrlTextRunnable(this.activity, url));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        this.activity.logMessage(error.getMessage());
    }
}
