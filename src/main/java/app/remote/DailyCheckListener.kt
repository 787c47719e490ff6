/*
 * Handles one read of a custom app URL node. When today's yyyyMMdd number is greater than the
 * stored lastDate, it rewrites the node as its first word plus today's stamp. On success it passes
 * today to LastDateSaver, and on failure it uses TaskHandlers.onFailure.
 */
package app.remote

import android.content.SharedPreferences
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date

class DailyCheckListener(
    private val preferences: SharedPreferences,
    private val reference: DatabaseReference
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing node or any non-String value ends the check with no write.
        val value = (snapshot.value as? String) ?: return

        if (value.isEmpty()) return

        val today = SimpleDateFormat("yyyyMMdd").format(Date())

        // The Long.MIN_VALUE default makes the first check always write.
        val oldDate = preferences.getLong("lastDate", Long.MIN_VALUE)

        if (today.toLong() > oldDate) {
            // Keeps only the text before the first space, so "x y" becomes "x " plus today; a
            // value without spaces is kept whole.
            val updatedValue = value.split(" ").first() + " " + today
            reference.setValue(updatedValue)
                .addOnSuccessListener(LastDateSaver(preferences, today))
                .addOnFailureListener(TaskHandlers.onFailure)
        }
    }

    override fun onCancelled(error: DatabaseError) = Unit
}
