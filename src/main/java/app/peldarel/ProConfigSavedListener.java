/*
 * Completion handler for a task that stores a config entry. It does not inspect the task's result:
 * it always writes the email and tx, joined by a dash, into the "IPTV" preferences and hides the
 * loading view. It then runs the callback if one was given, or else shows a long toast and
 * finishes the activity.
 */
package app.peldarel;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.croccio.baseapp.mobile.ProVersionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProConfigSavedListener implements OnCompleteListener<Void> {
    public final ProVersionActivity proVersionActivity;
    public final String $email;
    public final String $tx;
    public final View $loadingView;
    public final Function0<Unit> $callback;

    public ProConfigSavedListener(ProVersionActivity proVersionActivity, String string2, String string3, View view, Function0<Unit> a2) {
        this.proVersionActivity = proVersionActivity;
        this.$email = string2;
        this.$tx = string3;
        this.$loadingView = view;
        this.$callback = a2;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        ProVersionActivity proVersionActivity = this.proVersionActivity;
        SharedPreferences sharedPreferences = proVersionActivity.getApplicationContext().getSharedPreferences("IPTV", 0);
        sharedPreferences.edit().putString("config", this.$email + '-' + this.$tx).commit();
        View view = this.$loadingView;
        view.setVisibility(8);
        Function0<Unit> a2 = this.$callback;
        // With no callback the screen ends itself, first showing a long toast and then calling
        // finish.
        if (a2 == null) {
            Toast.makeText(proVersionActivity, 2131820781, 1).show();
            proVersionActivity.finish();
            return;
        }
        a2.invoke();
    }
}
