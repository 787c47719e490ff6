/*
 * Copies the activity's uniqueId to the system clipboard when a view is clicked, then confirms
 * with a short toast.
 */
package app.peldarel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.croccio.baseapp.mobile.ProVersionActivity

class CopyIdClickListener(private val activity: ProVersionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard: ClipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The app name serves only as the clip's label; the copied text is uniqueId itself.
        val clip = ClipData.newPlainText(activity.getString(R.string.app_name), activity.uniqueId)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, "ID copied to clipboard", Toast.LENGTH_SHORT).show()
    }
}
