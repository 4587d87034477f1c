/*
 * Shows wards, rooms and section items as cards in one RecyclerView list. Binding picks each
 * card's label by the item's type, marks the selected section as activated and hands taps back to
 * the caller. Items are diffed by equality.
 */
package app.pririlor.rooms

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ItemCardBinding
import app.home.feed.PostContent
import app.pririlor.rooms.model.NotificationItem
import app.wards.domain.Ward

/** A list of wards, rooms or section items, one card each; a tap hands the item to [onClick]. */
class ClassSelectorAdapter(private val onClick: (Any) -> Unit) : ListAdapter<Any, CardViewHolder>(Same) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(this, ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = getItem(position)
        // A section's label shows its badge count in parentheses only when the count is positive;
        // for example, text "Posts" with count 3 gives "Posts (3)". Any other type falls back to
        // toString.
        holder.binding.root.text = when (item) {
            is Ward -> item.name
            is PostContent -> item.name
            is NotificationItem -> if (item.badgeCount > 0) "${item.post.text} (${item.badgeCount})" else item.post.text
            else -> item.toString()
        }
        // This is set on every bind, because a recycled card otherwise keeps the activated state
        // of the item it showed before.
        holder.binding.root.isActivated = item is NotificationItem && item.isSelected
        // The listener captures the item bound now, so a recycled card reports its current item.
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    private object Same : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity and contents both use equals, so an item whose fields change is treated as
         * removed and reinserted, not updated in place.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
