package app.remote

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object TaskHandlers {

    /**
     * A failed write is only logged; lastDate is not saved, so the next start tries again.
     */
    val onFailure = OnFailureListener { Log.e("DailyCheck", "saving the daily check failed", it) }
}
