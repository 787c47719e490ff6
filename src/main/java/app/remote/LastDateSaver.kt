package app.remote

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Remembers the day of the last daily check once its write succeeded.
 */
class LastDateSaver(
    private val preferences: SharedPreferences,
    private val today: String
) : OnSuccessListener<Void?> {

    override fun onSuccess(result: Void?) {
        preferences.edit().putLong("lastDate", today.toLong()).apply()
    }
}
