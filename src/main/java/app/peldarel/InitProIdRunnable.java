/*
 * Works out an id for this install, stores it under "proId" in the app's private preferences, and
 * starts listening to Firebase nodes keyed by that id. It tries the advertising id plus device
 * model first; on failure it uses a saved or random id, and it reports each step to the activity's
 * log view and logMessage. After the id is committed it calls
 * CustomAppUrlLoader.listenForCustomApp, then attaches a ProIdListener to pro/<id> and a
 * CustomAppUrlListener to customapp_url/<id>.
 */
package app.peldarel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.TextView;

import app.util.AppSettings;
import app.remote.CustomAppUrlLoader;
import app.common.helpers.text.TextHelper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.UUID;

public final class InitProIdRunnable implements Runnable {
    public final UpdateActivity activity;
    
    public InitProIdRunnable(final UpdateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final UpdateActivity activity = this.activity;
        final TextView log_view = activity.logView;
        if (log_view != null) {
            TextHelper.appendLog(activity, "init prefs", log_view);
        }
        final SharedPreferences shared_preferences = activity.getApplicationContext().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        final TextView log_view2 = activity.logView;
        if (log_view2 != null) {
            TextHelper.appendLog(activity, "loading id", log_view2);
        }
        String id;
        // getAdvertisingIdInfo is a blocking Play services call that throws on the main thread, so
        // this run needs a background thread. Any exception sends control to the fallback below.
        try {
            // First choice of id: the advertising id with the device model appended.
            id = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId() + "-" + Build.MODEL;
            activity.logMessage("get right id: " + id);
        }
        catch (final Exception ex) {
            final TextView log_view3 = activity.logView;
            if (log_view3 != null) {
                TextHelper.appendLog(activity, "error getting id", log_view3);
            }
            final String name = ex.getClass().getName();
            final TextView log_view4 = activity.logView;
            if (log_view4 != null) {
                TextHelper.appendLog(activity, name, log_view4);
            }
            String s2 = ex.getMessage();
            if (s2 == null) {
                s2 = "No message";
            }
            final TextView log_view5 = activity.logView;
            if (log_view5 != null) {
                TextHelper.appendLog(activity, s2, log_view5);
            }
            final String saved_id = shared_preferences.getString("proId", null);
            activity.logMessage("Prefs contains this id: " + (saved_id == null ? "no id saved" : saved_id));
            final String finalId2 = UUID.randomUUID().toString();
            final String model = Build.MODEL;
            // Fallback order: an id already saved under "proId"; otherwise a random UUID followed
            // by "-UNK-" and the model, such as "<uuid>-UNK-<model>".
            id = shared_preferences.getString("proId", finalId2 + "-UNK-" + model);
            if (id == null) {
                id = UUID.randomUUID().toString() + "-UNK-" + model;
            }
            activity.logMessage("the id is: " + id);
        }
        final TextView log_view6 = activity.logView;
        if (log_view6 != null) {
            TextHelper.appendLog(activity, "escaping id", log_view6);
        }
        // remove . $ # [ ] / from the id
        final String escaped_id = id.replace(".", "").replace("$", "").replace("#", "").replace("[", "").replace("]", "").replace("/", "");
        // The characters stripped above are the ones Firebase Realtime Database forbids in keys,
        // which matters because the id becomes part of the database paths below. The candidate is
        // "CC-", the preferences name, a dash, and the escaped id.
        final String finalId = TextHelper.startBuilder("CC-").append(AppSettings.PREFS_NAME).append('-').append(escaped_id).toString();
        // A saved "proId" always wins over the freshly built id, so once stored the id stays the
        // same on later runs. For example, a saved CC-x-1 is kept even if the advertising id has
        // since changed.
        final String s = shared_preferences.getString("proId", finalId);
        String i = finalId;
        if (s != null) {
            i = s;
        }
        activity.logMessage("the final id is: " + i);
        final SharedPreferences.Editor edit = shared_preferences.edit();
        edit.putString("proId", i).commit();
        activity.logMessage("the final saved id is: " + shared_preferences.getString("proId", "no id saved"));
        CustomAppUrlLoader.listenForCustomApp(shared_preferences);
        final FirebaseDatabase firebase_DATABASE = FirebaseDatabase.getInstance();
        final DatabaseReference reference = firebase_DATABASE.getReference("pro/" + i);
        final DatabaseReference reference2 = firebase_DATABASE.getReference("customapp_url/" + i);
        activity.logMessage("listening for pro/" + i);
        final ProIdListener pro_id_listener = new ProIdListener(activity, edit, reference);
        // addValueEventListener stays attached, so the listener gets the current value at pro/<id>
        // and again on every change until it is removed.
        reference.addValueEventListener(pro_id_listener);
        final CustomAppUrlListener custom_app_url_listener = new CustomAppUrlListener(edit, activity, reference2);
        reference2.addValueEventListener(custom_app_url_listener);
    }
}
