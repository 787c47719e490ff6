/*
 * Opens a single-line text-entry dialog for a code when a view is clicked. Its positive and
 * negative buttons get shared listener instances. A show listener built from the dialog, the input
 * field and the activity is attached before the dialog is shown, so anything done with the entered
 * code happens there rather than here.
 */
package app.peldarel

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.croccio.baseapp.mobile.ProVersionActivity
import androidx.appcompat.app.AlertDialog

class InsertCodeClickListener(private val activity: ProVersionActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val input = EditText(activity)
        input.requestFocus()
        input.setLines(1)
        input.maxLines = 1
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.setSingleLine(true)
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The soft keyboard is requested with SHOW_FORCED right away, before the field has been
        // placed inside the dialog.
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED)
        input.setHint(R.string.insertYourCode)
        val builder = AlertDialog.Builder(activity)

        builder.setTitle(activity.getString(R.string.insertYourCode));
        builder.setMessage(activity.getString(R.string.insertyourcode))
        builder.setView(input)
        builder.setCancelable(true)
        // Set up the buttons
        builder.setPositiveButton(R.string.continuee, IgnoreProVersionDialogAlt.INSTANCE)
        // negative button
        builder.setNegativeButton(builder.context.getText(android.R.string.cancel), IgnoreProVersionDialogSecond.INSTANCE)
        val dialog: AlertDialog = builder.create()

        // Attached before show() so that it fires for this showing.
        dialog.setOnShowListener(ProVersionCodeDialogShowListener(dialog, input, activity))
        dialog.show()
    }
}
