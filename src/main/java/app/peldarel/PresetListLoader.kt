/*
 * Reads a preset map once from a Firebase database reference and shows it as a sorted list in the
 * activity's recycler view. Each child entry becomes a Preset of title, localized description and
 * url. Tapping a row hides the presets panel and loads that url in the activity. The listener
 * detaches itself after the first result or cancellation, and hides the progress bar in both
 * cases.
 */
package app.peldarel

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.list.GenericAdapter
import app.ui.list.ScrollDirectionListener
import com.croccio.baseapp.mobile.WebViewActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import java.util.Locale

class PresetListLoader(
    private val activity: WebViewActivity,
    private val reference: DatabaseReference
) :
    ValueEventListener {
    /**
     * On cancellation the error is logged, the listener is detached and the progress bar is
     * hidden, while the list is left untouched.
     */
    override fun onCancelled(error: DatabaseError) {
        Log.e("FID ERROR", error.message)
        reference.removeEventListener(this)
        activity.progressBar?.visibility = View.GONE
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        activity.progressBar?.visibility = View.GONE
        // Children that aren't maps, or lack a field, fall back to "N/A" for title and url. The
        // description is a map keyed by language code: the device language is tried first, then
        // "en", else an empty string. For example, with locale "fr" and only "en" present, the
        // English text is used.
        val results = dataSnapshot.getValue(object : GenericTypeIndicator<Map<String, Any>>() {})?.map {
            WebViewActivity.Preset(
                (it.value as? Map<String, Any>)?.get("title") as? String ?: "N/A",
                (((it.value as? Map<String, Any>)?.get("description") as? Map<String, Any>)?.get(
                    Locale.getDefault().language
                )
                    ?: ((it.value as? Map<String, Any>)?.get("description") as? Map<String, Any>)?.get(
                        "en"
                    )) as? String ?: "",
                (it.value as? Map<String, Any>)?.get("url") as? String ?: "N/A"
            )
        }?.toMutableList()?.sortedWith { o1, o2 ->
            when {
                // Titles are never null after the fallback, so these branches don't change the
                // order; sorting is by case-sensitive string comparison.
                o1.title == o2.title -> 0
                o1.title == null -> -1
                o2.title == null -> 1
                else -> o1.title.compareTo(o2.title)
            }
        }?.toMutableList()
        // A missing snapshot value gives an empty list, so the adapter is still installed.
        val list = results ?: arrayListOf()

        activity.recyclerView?.let {
            val layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            @LayoutRes val layout = R.layout.earthquake_layout
            // The row's tab view shows the description, while its description view shows the url.
            val body: (View, WebViewActivity.Preset, Int) -> Unit = { view, preset, _ ->
                view.findViewById<TextView>(R.id.earthquake_title).text = preset.title
                view.findViewById<TextView>(R.id.earthquake_description).text = preset.url
                view.findViewById<TextView>(R.id.earthquake_tab).text = preset.description
            }
            val onItemClickListener: (WebViewActivity.Preset, Int) -> Unit =
                { preset, _ ->
                    activity.presetsPanel?.visibility = View.GONE
                    activity.loadUrl(preset.url)
                }
            val onItemLongClickListener: (WebViewActivity.Preset, Int) -> Unit = { _, _ -> }
            val onScrollTop: () -> Unit = {}
            val onScrollBottom: () -> Unit = {}

            it.adapter = GenericAdapter(
                layout,
                list,
                body,
                onItemClickListener,
                onItemLongClickListener
            )
            it.layoutManager = layoutManager
            it.addOnScrollListener(
                ScrollDirectionListener(
                    onScrollTop,
                    onScrollBottom
                )
            )
        }
        reference.removeEventListener(this)

    }
}
