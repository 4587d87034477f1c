/*
 * Shows classwork items as plain text rows with padding, diffs them by id, and forwards taps to
 * the caller.
 */
package classworklist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The classwork rows; a tap hands the item to [onClick]. */
class ClassworkAdapter(val viewModel: ClassworkListViewModel, private val onClick: (ClassworkItem) -> Unit) :
    ListAdapter<ClassworkItem, RecyclerView.ViewHolder>(Diff) {
    /**
     * The padding is in pixels, not dp, so rows look tighter on denser screens.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).text = item.title
        // Each bind replaces the listener, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<ClassworkItem>() {
        /**
         * The same id means the same row, so a retitled item keeps its position and is rebound in
         * place, not removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: ClassworkItem, newItem: ClassworkItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ClassworkItem, newItem: ClassworkItem) = oldItem == newItem
    }
}
