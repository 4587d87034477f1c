package listeners

import android.view.View
import com.branelor.classwork.ui.ClassworkListFragment

/** R8-merged click listener; kind 14 loads the classwork again. */
class SharedClickListener(private val kind: Int, private val fragment: ClassworkListFragment) : View.OnClickListener {
    /**
     * Every click refreshes, whichever view was clicked and whatever kind holds.
     */
    override fun onClick(view: View) = fragment.viewModel.refresh()
}
