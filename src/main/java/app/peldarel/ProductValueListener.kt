/*
 * Waits for a string payload at a database reference and uses it to unlock the pro version. The
 * payload is split on hyphens into an email (first part) and a product number (last part). After
 * unlocking, the reference is cleared, and completion, failure or cancellation listeners handle
 * the loading view. A cancelled read and a missing payload both show an error dialog, hide the
 * loading view and detach the listener.
 */
package app.peldarel

import android.util.Log
import android.view.View
import com.croccio.baseapp.mobile.ProVersionActivity
import androidx.appcompat.app.AlertDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

class ProductValueListener(
    private val reference: DatabaseReference,
    private val activity: ProVersionActivity,
    private val loadingView: View
) :
    ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        Log.e("FID ERROR", error.message)
        reference.removeEventListener(this)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.proVersion)
        builder.setMessage(activity.getString(R.string.payloadError))
        // "Ok" positive button
        builder.setPositiveButton("Ok", DismissDialogOnlyListener.INSTANCE)
        builder.show()
        loadingView.visibility = View.GONE
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val data: String? = dataSnapshot.getValue(String::class.java)
        if (data == null) {
            reference.removeEventListener(this)
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.proVersion)
            builder.setMessage(activity.getString(R.string.payloadError))
            // "Ok" positive button
            builder.setPositiveButton("Ok", DismissDialogListener.INSTANCE)
            builder.show()
            loadingView.visibility = View.GONE
            return
        }
        // Without a uniqueId nothing is unlocked, but reference.removeEventListener(this) below still runs.
        activity.uniqueId?.let {
            val productNumber = data.split("-").lastOrNull() ?: "CHANGED"
            val email = data.split("-").firstOrNull() ?: "CHANGED@EMAIL"
            activity.unlockProVersion(productNumber, it, email) {
                // Writing null deletes the payload at this reference.
                reference.setValue(null)
                    .addOnSuccessListener(UnlockCompleteListener(loadingView, activity))
                    .addOnFailureListener(UnlockErrorListener(loadingView, activity))
                    .addOnCanceledListener(UnlockFailureListener(loadingView, activity))
            }

        }
        reference.removeEventListener(this)
    }
}
