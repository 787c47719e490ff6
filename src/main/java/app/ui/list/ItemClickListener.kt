/*
 * Forwards a click on a bound row to the adapter's itemClick with the captured item and position.
 */
package app.ui.list

import android.view.View

class ItemClickListener<T>(
    private val adapter: GenericAdapter<T>,
    private val item: T,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) = adapter.itemClick(item, position)
}
