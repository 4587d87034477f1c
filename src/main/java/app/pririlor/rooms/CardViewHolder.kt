/*
 * A RecyclerView holder that keeps its adapter and item-card binding together.
 */
package app.pririlor.rooms

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBinding

class CardViewHolder(
    val adapter: ClassSelectorAdapter,
    val binding: ItemCardBinding
) : RecyclerView.ViewHolder(binding.root)
