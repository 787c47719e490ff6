/*
 * Turns RecyclerView scroll deltas into up or down callbacks, firing one on every scroll event.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView

class ScrollDirectionListener(
    private val onScrollUp: () -> Unit,
    private val onScrollDown: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            // A zero vertical delta, as in a purely horizontal scroll, calls neither callback.
            dy < 0 -> onScrollUp()

            dy > 0 -> onScrollDown()
        }
    }

}
