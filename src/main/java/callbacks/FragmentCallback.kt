package callbacks

import classworklist.ClassworkItem
import com.branelor.classwork.ui.ClassworkListFragment

/** R8-merged lambda; kind 13 opens a tapped classwork item. */
class FragmentCallback(private val kind: Int, private val fragment: ClassworkListFragment) : (ClassworkItem) -> Unit {
    /**
     * kind is never read: every instance forwards the tap to the view model.
     */
    override fun invoke(item: ClassworkItem) = fragment.viewModel.onItemClicked(item)
}
