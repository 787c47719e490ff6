/*
 * Copies a boolean read from a Firebase Realtime Database snapshot into the shared
 * RemoteFlags.enabled flag.
 */
package app.flags

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class RemoteFlagListener : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val value = snapshot.getValue(Boolean::class.java)

        // A null snapshot value turns the flag off; a cancelled listen leaves it as it was.
        RemoteFlags.enabled = value ?: false
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
