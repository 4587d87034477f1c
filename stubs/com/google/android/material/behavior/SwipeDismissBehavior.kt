// Stand-in for Material Components' SwipeDismissBehavior (not a dependency): w is
// canSwipeDismissView, L the swipe direction (0 start-to-end, 1 end-to-start, 2 any), I the listener.
package com.google.android.material.behavior

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

open class SwipeDismissBehavior<V : View> : CoordinatorLayout.Behavior<V>() {
    @JvmField var L = 2
    @JvmField var I: OnDismissListener? = null

    open fun w(view: View): Boolean = true

    fun interface OnDismissListener {
        fun onDismiss(view: View)
    }
}
