/*
 * Binds the classwork list layout by looking up its four views once, at construction. Every
 * data-binding hook is empty, so setting viewModel changes nothing in the layout, and the fragment
 * must drive the views itself.
 */
package classworkbinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import classworklist.ClassworkListViewModel
import com.branelor.classwork.R
import com.google.android.material.tabs.TabLayout

/** Binding of fragment_classwork_list (the data binding compiler's output, written by hand). */
class FragmentClassworkListBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * This is only stored; no binding reads it.
     */
    var viewModel: ClassworkListViewModel? = null
    /**
     * The root must contain all four ids when the binding is built.
     */
    val rvClasswork: RecyclerView = root.findViewById(R.id.rvClasswork)
    val btnClassworkAction: View = root.findViewById(R.id.btnClassworkAction)
    val srlClasswork: SwipeRefreshLayout = root.findViewById(R.id.srlClasswork)
    val tlClasswork: TabLayout = root.findViewById(R.id.tlClasswork)

    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    /**
     * Returns false for every variable id, so the generic setter accepts nothing; assign viewModel
     * directly instead.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
