package classworklist

import com.branelor.classwork.ui.ClassworkListFragment
import com.google.android.material.tabs.TabLayout

/** R8-merged listener; kind 0 keeps the selected tab and loads its classwork. */
class ClassworkTabListener(private val kind: Int, private val fragment: ClassworkListFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Stored first, because load() reads it when the request starts.
        fragment.viewModel.selectedTabPosition = tab.position
        fragment.viewModel.refresh()
    }
}
