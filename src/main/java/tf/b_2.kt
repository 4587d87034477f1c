package tf

import android.view.View

/** The app's binding adapters (R8 names). */
object b_2 {
    /** Shows the view, or hides it (GONE). */
    @JvmStatic
    fun h(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
