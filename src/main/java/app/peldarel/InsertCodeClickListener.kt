package app.peldarel

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.croccio.baseapp.mobile.ProVersionActivity
import g.b.c.d

class InsertCodeClickListener(private val activity: ProVersionActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // A new one-line text field per click; setLines, maxLines and setSingleLine all limit it
        // to one line.
        val input = EditText(activity)
        input.requestFocus()
        input.setLines(1)
        input.maxLines = 1
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.setSingleLine(true)
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED)
        input.setHint(R.string.insertYourCode)
        val builder = d.a(activity)

        builder.a.d = activity.getString(R.string.insertYourCode);
        builder.a.f = activity.getString(R.string.insertyourcode)
        builder.a.q = input
        builder.a.m = true
        // Set up the buttons
        builder.c(R.string.continuee, IgnoreProVersionDialogAlt.INSTANCE)
        // negative button
        builder.a.i = builder.a.a.getText(android.R.string.cancel)
        builder.a.j = IgnoreProVersionDialogSecond.INSTANCE
        val dialog: d = builder.a()

        // Set before show() so the listener, holding dialog, input and activity, runs on first
        // display.
        dialog.setOnShowListener(ProVersionCodeDialogShowListener(dialog, input, activity))
        dialog.show()
    }
}
