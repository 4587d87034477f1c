package classworklist

import androidx.core.view.isVisible
import com.branelor.classwork.ui.ClassworkListFragment

/** R8-merged lambda: kind 0 shows the items, kind 1 the status (refreshing; the retry button on error). */
class ClassworkListCallback(private val fragment: ClassworkListFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = with(fragment.binding) {
        if (kind == 0) {
            // Kind 0 must only ever receive a List of ClassworkItem.
            @Suppress("UNCHECKED_CAST")
            (rvClasswork.adapter as ClassworkAdapter).submitList(value as List<ClassworkItem>)
        } else {
            // Spinner only while loading, retry button only on error.
            srlClasswork.isRefreshing = value == Status.LOADING
            btnClassworkAction.isVisible = value == Status.ERROR
        }
    }
}
