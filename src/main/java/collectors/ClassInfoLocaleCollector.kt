package collectors

import android.view.View
import androidx.core.view.isVisible
import com.branelor.rooms.R
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import kotlinx.coroutines.flow.FlowCollector

/** R8-merged collector; kind 14 shows the class info's language notice for a non-English locale. */
class ClassInfoLocaleCollector(private val kind: Int, private val fragment: ClassInfoFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // requireView throws once the view is gone, so collect only while the view exists.
        fragment.requireView().findViewById<View>(R.id.tvClassInfoLocale).isVisible = value
    }
}
