/*
 * Pages StreamUi rows into plain padded TextViews that show each title; a tap passes the stream's
 * content to onClick, and Diff lets Paging update only changed rows.
 */
package com.branelor.rooms.streams.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import model.StreamUi

/** The paged streams; a tap hands the row's content to [onClick]. */
class StreamsAdapter(private val onClick: (Any) -> Unit) : PagingDataAdapter<StreamUi, RecyclerView.ViewHolder>(Diff) {
    /**
     * The loaded snapshot, with null for placeholders; reading it does not trigger page loads,
     * unlike getItemAt.
     */
    val items: List<StreamUi?> get() = snapshot()

    fun getItemAt(position: Int) = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null means a placeholder not yet loaded, so nothing is bound.
        val stream = getItem(position) ?: return
        (holder.itemView as TextView).text = stream.title
        holder.itemView.setOnClickListener { onClick(stream.content) }
    }

    private object Diff : DiffUtil.ItemCallback<StreamUi>() {
        override fun areItemsTheSame(oldItem: StreamUi, newItem: StreamUi) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: StreamUi, newItem: StreamUi) = oldItem == newItem
    }
}
