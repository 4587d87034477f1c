/*
 * Binds teacher items to inflated item views in a list adapter, comparing items through a shared
 * diff callback.
 */
package app.classinfo

import adapter.BindingListAdapter
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTeacherBinding
import diff.DiffCallback
import model.TeacherItem

class TeacherListAdapter(viewModel: ClassInfoViewModel) : BindingListAdapter<TeacherItem, TeacherViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: TeacherViewHolder, i: Int) {
        val item = getItem(i)
        // Null items are skipped, leaving the holder's earlier binding in place.
        if (item != null) {
            holder.binding.teacher = item
            val textView = holder.binding.teacherName
            // Join the non-empty name parts with a single space
            val names = arrayOf(item.firstName, item.lastName)
            val arrayList = ArrayList<String>()
            for (name in names) {
                if (name.length > 0) {
                    arrayList.add(name)
                }
            }
            // For example a first name with an empty last name gives just the first name with no
            // trailing space, and two empty parts give an empty string.
            textView.text = arrayList.joinToString(" ")
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, i: Int): TeacherViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        return TeacherViewHolder(ItemTeacherBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    companion object {
        private val DIFF_CALLBACK = DiffCallback(13)
    }
}
