package app.peldarel;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.croccio.baseapp.R;

import kotlin.text.StringsKt;

public final class VersionCheckRunnable implements Runnable {
    public final String latestVersion;
    public final String peldaRelControllerVesion;
    public final UpdateActivity activity;
    public final Boolean startDownload;

    @Override
    public final void run() {
        if (StringsKt.trim((CharSequence) this.latestVersion).toString().equalsIgnoreCase(StringsKt.trim((CharSequence) this.peldaRelControllerVesion).toString())) {
            TextView detailLabel = this.activity.detailLabel;
            if (detailLabel != null) {
                detailLabel.setText(this.activity.getString(R.string.download_noupdate_message));
            }
            ProgressBar checkProgress = this.activity.checkProgress;
            if (checkProgress != null) {
                checkProgress.post(new HideProgressAfterCheckRunnable(this.activity));
                return;
            }
            return;
        }
        TextView detailLabel2 = this.activity.detailLabel;
        if (detailLabel2 != null) {
            detailLabel2.setText(this.activity.getString(R.string.download_update_message) + this.latestVersion);
        }
        if (Boolean.TRUE.equals(this.startDownload)) {
            new Thread(new ApkDownloadRunnable(this.activity, this.latestVersion)).start();
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.update_user_warning), Toast.LENGTH_LONG).show();
        ProgressBar checkProgress2 = this.activity.checkProgress;
        if (checkProgress2 != null) {
            checkProgress2.post(new HideProgressAfterToastRunnable(this.activity));
        }
    }

    public VersionCheckRunnable(String str, String str2, UpdateActivity updateActivity, Boolean bool) {
        this.latestVersion = str;
        this.peldaRelControllerVesion = str2;
        this.activity = updateActivity;
        this.startDownload = bool;
    }
}
