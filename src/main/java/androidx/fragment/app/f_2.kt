package androidx.fragment.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.classwork.ui.ClassworkListFragment

/** R8-merged lambda (under a library package); kind 17: pull to refresh reloads the classwork. */
class f_2(private val kind: Int, private val view: Any, private val fragment: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = (fragment as ClassworkListFragment).viewModel.refresh()
}
