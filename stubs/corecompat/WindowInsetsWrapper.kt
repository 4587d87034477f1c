// Renamed androidx.core WindowInsetsCompat: a thin wrapper handing on to the real one; [impl]
// stands for its private mImpl.
package corecompat

import androidx.core.view.WindowInsetsCompat
import graphics.InsetValues

class WindowInsetsWrapper(@JvmField val compat: WindowInsetsCompat) {
    @JvmField val impl = Impl()

    fun insetTop(): Int = compat.systemWindowInsetTop
    fun insetBottom(): Int = compat.systemWindowInsetBottom
    fun insetLeft(): Int = compat.systemWindowInsetLeft
    fun insetRight(): Int = compat.systemWindowInsetRight

    inner class Impl {
        fun insetsOf(typeMask: Int) = InsetValues.of(compat.getInsets(typeMask))
        fun consumeSystemInsets() = WindowInsetsWrapper(compat.consumeSystemWindowInsets())
        fun systemWindowInsets() = InsetValues.of(compat.systemWindowInsets)
    }
}
