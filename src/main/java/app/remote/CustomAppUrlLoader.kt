/*
 * Reads the Firebase node under customapp_url for the stored proId once and hands the result to
 * DailyCheckListener.
 */
package app.remote

import android.content.SharedPreferences
import com.google.firebase.database.FirebaseDatabase

object CustomAppUrlLoader {

    @JvmStatic
    fun listenForCustomApp(preferences: SharedPreferences) {

        val proId = preferences.getString("proId", null)

        if (proId != null) {
            // Trimming every char up to the space code point skips ids made only of spaces or
            // control characters, so no read starts for them.
            if (proId.trim { it <= ' ' }.isNotEmpty()) {
                val reference = FirebaseDatabase.getInstance().getReference("customapp_url/$proId")
                val listener = DailyCheckListener(preferences, reference)

                reference.addListenerForSingleValueEvent(listener)
            }
        }
    }
}
