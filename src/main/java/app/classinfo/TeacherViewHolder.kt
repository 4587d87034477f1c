/*
 * Keeps the teacher item binding so the adapter can set its teacher and name text.
 */
package app.classinfo

import adapter.BindingViewHolder
import databinding.ItemTeacherBinding

class TeacherViewHolder(binding: ItemTeacherBinding) : BindingViewHolder(binding) {
    val binding: ItemTeacherBinding

    init {
        this.binding = binding
    }
}
