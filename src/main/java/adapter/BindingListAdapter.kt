/*
 * Bridges ListAdapter's ViewGroup-based holder creation to a RecyclerView-typed one that
 * subclasses implement.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are created for their RecyclerView. */
abstract class BindingListAdapter<T, VH : RecyclerView.ViewHolder>(diff: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(diff) {
    abstract fun onCreateViewHolder(parent: RecyclerView, i: Int): VH

    /**
     * Casts the parent first, so a parent that isn't a RecyclerView throws ClassCastException
     * before the subclass runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateViewHolder(parent as RecyclerView, viewType)
}
