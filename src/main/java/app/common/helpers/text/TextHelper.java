package app.common.helpers.text;

import android.widget.TextView;

import app.peldarel.AppendLogRunnable;
import app.peldarel.UpdateActivity;

public final class TextHelper {

    /** Appends a line to the log view on the UI thread; callable from any thread. */
    public static void appendLog(UpdateActivity activity, String message, TextView logView) {
        logView.post(new AppendLogRunnable(activity, message));
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }
}
