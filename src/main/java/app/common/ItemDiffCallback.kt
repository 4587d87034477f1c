/*
 * Diffs form rows with equals, for both item identity and contents.
 */
package app.common

import androidx.recyclerview.widget.DiffUtil
import com.branelor.forms.ui.models.FormItemUI

/** R8-merged item callback; kind 16 compares form rows. */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<FormItemUI>() {
    /**
     * An edited row therefore diffs as a removal plus an insertion, not as a change.
     */
    override fun areItemsTheSame(oldItem: FormItemUI, newItem: FormItemUI) = oldItem == newItem
    override fun areContentsTheSame(oldItem: FormItemUI, newItem: FormItemUI) = oldItem == newItem
}
