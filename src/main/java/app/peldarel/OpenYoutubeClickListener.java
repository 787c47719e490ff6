/*
 * View click listener that opens a fixed YouTube channel link through an ACTION_VIEW intent,
 * letting the system pick an app for the URL. No launch options bundle is passed.
 */
package app.peldarel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenYoutubeClickListener implements View.OnClickListener {
    public final UpdateActivity activity;
    
    public OpenYoutubeClickListener(final UpdateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final UpdateActivity activity = this.activity;
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1"));
        activity.startActivity(intent, null);
    }
}
