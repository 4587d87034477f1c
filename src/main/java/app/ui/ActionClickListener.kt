/*
 * Adapts a no-argument lambda to a View click listener; the clicked view is ignored.
 */
package app.ui

import android.view.View

class ActionClickListener(
    private val click: () -> Unit,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = click()
}
