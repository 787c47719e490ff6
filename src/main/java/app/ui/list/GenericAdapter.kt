/*
 * RecyclerView adapter that inflates one layout for every row and passes each row view, item and
 * position to a creator lambda. Each bind attaches new ItemClickListener and ItemLongClickListener
 * objects. These send taps back to the adapter's itemClick and itemLongClick lambdas with the item
 * and position captured at bind time.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GenericAdapter<T>(
    private val layoutRes: Int,
    private var items: List<T>,
    private val creator: (view: View, item: T, position: Int) -> Unit,
    val itemClick: (item: T, position: Int) -> Unit,
    val itemLongClick: (item: T, position: Int) -> Unit
) : RecyclerView.Adapter<GenericAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items[position].let { item ->

            holder.itemView.setOnClickListener(ItemClickListener(this, item, position))
            holder.itemView.setOnLongClickListener(ItemLongClickListener(this, item, position))

            // Runs after the listeners are set, so the creator can replace them on the row view.
            creator(holder.itemView, item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        )

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
