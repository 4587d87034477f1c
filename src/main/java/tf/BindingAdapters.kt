package tf

import android.view.View

/** The app's binding adapters. */
object BindingAdapters {
    /** Shows the view, or hides it (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE: a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
