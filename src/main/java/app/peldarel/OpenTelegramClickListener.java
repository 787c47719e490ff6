/*
 * View click listener that starts an ACTION_VIEW intent for a fixed t.me link, which the system
 * hands to an app able to open it. The null options bundle means default launch behaviour.
 */
package app.peldarel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenTelegramClickListener implements View.OnClickListener {
    public final UpdateActivity activity;
    
    public OpenTelegramClickListener(final UpdateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final UpdateActivity activity = this.activity;
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel"));
        activity.startActivity(intent, null);
    }
}
