/*
 * Item callback for teacher rows: both checks use equality, so an equal teacher counts as the same
 * item with unchanged contents.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import model.TeacherItem

/** R8-merged item callback; kind 13 compares teachers. */
class DiffCallback(private val kind: Int) : DiffUtil.ItemCallback<TeacherItem>() {
    override fun areItemsTheSame(oldItem: TeacherItem, newItem: TeacherItem) = oldItem == newItem
    override fun areContentsTheSame(oldItem: TeacherItem, newItem: TeacherItem) = oldItem == newItem
}
