/*
 * Checks an entered activation code when the dialog's button is tapped, and picks a product or a
 * database lookup from the code's prefix. Codes that start with CC- plus the app's idPREFIX are
 * looked up in Firebase under pro/<code>. A loading view is shown, and the ProductValueListener is
 * handed the reference, the activity and that view. Fixed prefixes activate a named product on the
 * ProVersionActivity. Any other non-blank text activates PeldaRel. Every match dismisses the
 * dialog, while blank text leaves it open.
 */
package app.peldarel

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.util.AppSettings
import com.croccio.baseapp.mobile.ProVersionActivity
import com.google.firebase.database.FirebaseDatabase

class ProCodeClickListener(
    val txtCode: EditText,
    val activity: ProVersionActivity,
    val alert: AlertDialog
) : View.OnClickListener {
    /**
     * Prefixes are tested in a fixed order, and the first match wins. Every test ignores case, so
     * "cc-ca3-x" activates Custom App 3.
     */
    override fun onClick(v: View?) {
        // Inside this block, findViewById and activateProduct resolve on the ProVersionActivity.
        with(activity) {
            if (txtCode.text.toString().startsWith("CC-${AppSettings.idPREFIX}-", true)) {
                // Realtime Database paths may not contain '.', '$', '#', '[', ']' or '/', so these
                // characters are removed before the code becomes a key. For example, "CC-X-1.2"
                // becomes "CC-X-12".
                val name = txtCode.text.toString().replace(".", "").replace("$", "").replace("#", "")
                .replace("[", "").replace("]", "").replace("/", "")
                if (name.isNotEmpty()) {
                    val loadingView = findViewById<View>(R.id.loading_view)
                    loadingView.visibility = View.VISIBLE
                    val db = FirebaseDatabase.getInstance()
                    // Each code gets its own node under pro/, so a code's record is found by a
                    // direct path read.
                    val reference = db.getReference("pro/${name}")
                    // The result arrives later on the listener. The loading view stays visible
                    // until that listener changes it.
                    reference.addValueEventListener(ProductValueListener(reference, activity, loadingView))
                }
                // The dialog closes right away and does not wait for the database reply.
                alert.dismiss()
            } else {
                val prefix = "CC-CA1-"
                // The trailing dash keeps the numbered prefixes apart. "CC-CA10-x" does not start
                // with "CC-CA1-", because the character after CA1 is '0' and not '-'. So it falls
                // through to the CA10 test.
                if (txtCode.text.toString().startsWith(prefix, true)) {
                    activateProduct("Custom App 1")
                    alert.dismiss()
                } else {
                    val prefix2 = "CC-CA2-"
                    if (txtCode.text.toString().startsWith(prefix2, true)) {
                        activateProduct("Custom App 2")
                        alert.dismiss()
                    } else {
                        val prefix3 = "CC-CA3-"
                        if (txtCode.text.toString().startsWith(prefix3, true)) {
                            activateProduct("Custom App 3")
                            alert.dismiss()
                        } else {
                            val prefix4 = "CC-CA4-"
                            if (txtCode.text.toString().startsWith(prefix4, true)) {
                                activateProduct("Custom App 4")
                                alert.dismiss()
                            } else {
                                val prefix5 = "CC-CA5-"
                                if (txtCode.text.toString().startsWith(prefix5, true)) {
                                    activateProduct("Custom App 5")
                                    alert.dismiss()
                                } else {
                                    val prefix6 = "CC-CA6-"
                                    if (txtCode.text.toString().startsWith(prefix6, true)) {
                                        activateProduct("Custom App 6")
                                        alert.dismiss()
                                    } else {
                                        val prefix7 = "CC-CA7-"
                                        if (txtCode.text.toString().startsWith(prefix7, true)) {
                                            activateProduct("Custom App 7")
                                            alert.dismiss()
                                        } else {
                                            val prefix8 = "CC-CA8-"
                                            if (txtCode.text.toString().startsWith(prefix8, true)) {
                                                activateProduct("Custom App 8")
                                                alert.dismiss()
                                            } else {
                                                val prefix9 = "CC-CA9-"
                                                if (txtCode.text.toString().startsWith(prefix9, true)) {
                                                    activateProduct("Custom App 9")
                                                    alert.dismiss()
                                                } else {
                                                    val prefix10 = "CC-CA10-"
                                                    if (txtCode.text.toString().startsWith(prefix10, true)) {
                                                        activateProduct("Custom App 10")
                                                        alert.dismiss()

                                                    } else if (txtCode.text.toString().startsWith("LL-LVP-", true)) {
                                                        activateProduct("Local Video Player")
                                                        alert.dismiss()
                                                    }
                                                    else if (txtCode.text.toString().startsWith("ZZ-IPTV", true)) {
                                                        activateProduct("IPcarTV")
                                                        alert.dismiss()
                                                    } else if (txtCode.text.toString().trim().isNotEmpty()) {
                                                        activateProduct("PeldaRel")
                                                        alert.dismiss()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
