/*
 * Dialog button handler that closes the dialog and requests the audio recording and audio settings
 * permissions through the Permissions library, passing the outcome to a PermissionResultCallback
 * bound to the activity. The rationale text comes from resources and may end up null.
 */
package app.peldarel;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.Permissions;

public final class RequestAudioPermissionListener implements DialogInterface.OnClickListener {
    public final UpdateActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdateActivity activity = this.activity;
        dialog.dismiss();
        String[] permissions = {"android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO"};
        Permissions.Options options = new Permissions.Options();
        PermissionResultCallback callback = new PermissionResultCallback(activity);
        String explanation = null;
        try {
            explanation = activity.getString(R.string.audio_rationale);
        } catch (Exception ex) {
            // the request goes on without a rationale
        }
        Permissions.check(activity, permissions, explanation, options, callback);
    }

    public RequestAudioPermissionListener(UpdateActivity activity) {
        this.activity = activity;
    }
}
