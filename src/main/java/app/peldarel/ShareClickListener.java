/*
 * Click listener that shares the activity's peldaRelId as plain text through the system share
 * chooser. It builds a SEND intent, tags it with the calling package and component under both
 * androidx and legacy support-library extra keys, and sets the text extra. It then wraps the
 * intent in a chooser titled for sharing the ID and starts it from the activity.
 */
package app.peldarel;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.croccio.baseapp.mobile.ProVersionActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final ProVersionActivity activity;

    public ShareClickListener(ProVersionActivity proVersionActivity) {
        this.activity = proVersionActivity;
    }

    @Override
    public final void onClick(View v) {
        ComponentName componentName = this.activity.getComponentName();
        // Both key families carry the same package name and component, so a receiver reading
        // either naming scheme can identify the sender. FLAG_ACTIVITY_NEW_DOCUMENT opens the share
        // target as its own document task.
        Intent intent = new Intent().setAction("android.intent.action.SEND").putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", this.activity.getPackageName()).putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", this.activity.getPackageName()).putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName).putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", this.activity.peldaRelId);
        if ("android.intent.action.SEND_MULTIPLE".equals(intent.getAction())) {
            intent.setAction("android.intent.action.SEND");
            intent.removeExtra("android.intent.extra.STREAM");
        }
        this.activity.startActivity(Intent.createChooser(intent, "Share PeldaRel ID with friends"));
    }
}
