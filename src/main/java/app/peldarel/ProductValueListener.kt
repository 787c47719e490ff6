package app.peldarel

import android.util.Log
import android.view.View
import com.croccio.baseapp.mobile.ProVersionActivity
import b.d.c.o.b_2
import b.d.c.o.c
import b.d.c.o.f_2
import b.d.c.o.q_2
import b.d.c.o.u.z0.o.a
import g.b.c.d

class ProductValueListener(
    private val reference: f_2,
    private val activity: ProVersionActivity,
    private val loadingView: View
) :
    q_2 {

    override fun a(error: c) {
        Log.e("FID ERROR", error.b_4)
        reference.c(this)
        val builder = d.a(activity)
        builder.e(R.string.proVersion)
        builder.a.f = activity.getString(R.string.payloadError)
        // "Ok" positive button
        builder.a.g = "Ok"
        builder.a.h = DismissDialogOnlyListener.INSTANCE
        builder.f()
        loadingView.visibility = View.GONE
    }

    /**
     * A null or non-string value gets the same error dialog as a failure and returns early.
     */
    override fun b(dataSnapshot: b_2) {
        val data: String? = a.b(dataSnapshot.a_4.a_4.value, String::class.java)
        if (data == null) {
            reference.c(this)
            val builder = d.a(activity)
            builder.e(R.string.proVersion)
            builder.a.f = activity.getString(R.string.payloadError)
            // "Ok" positive button
            builder.a.g = "Ok"
            builder.a.h = DismissDialogListener.INSTANCE
            builder.f()
            loadingView.visibility = View.GONE
            return
        }
        // Without a uniqueId nothing is unlocked, but reference.c(this) below still runs.
        activity.uniqueId?.let {
            // Email is the text before the first dash, product number the text after the last;
            // "a-b-7" gives "a" and "7". A string with no dash gives itself for both.
            val productNumber = data.split("-").lastOrNull() ?: "CHANGED"
            val email = data.split("-").firstOrNull() ?: "CHANGED@EMAIL"
            activity.unlockProVersion(productNumber, it, email) {
                reference.e(null)
                    .f(UnlockCompleteListener(loadingView, activity))
                    .d(UnlockErrorListener(loadingView, activity))
                    .a(UnlockFailureListener(loadingView, activity))
            }

        }
        reference.c(this)
    }
}
