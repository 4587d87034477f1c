// Renamed androidx.core Insets (its NONE is called EMPTY here), built from the real one.
package graphics

import androidx.core.graphics.Insets

data class InsetValues(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    companion object {
        @JvmField val EMPTY = InsetValues(0, 0, 0, 0)

        fun of(insets: Insets) = InsetValues(insets.left, insets.top, insets.right, insets.bottom)
    }
}
