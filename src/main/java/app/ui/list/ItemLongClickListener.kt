/*
 * Forwards a long press on a bound row to the adapter's itemLongClick lambda.
 */
package app.ui.list

import android.view.View

class ItemLongClickListener<T>(
    private val adapter: GenericAdapter<T>,
    private val item: T,
    private val position: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {

        adapter.itemLongClick(item, position)

        // Returning true marks the long press as handled.
        return true
    }
}
