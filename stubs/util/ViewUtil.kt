// Stand-in for Material's internal ViewUtils; hands on to androidx.core.
package util

import android.view.View
import androidx.core.view.ViewCompat

object ViewUtil {
    @JvmStatic
    fun isLayoutRtl(view: View): Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
}
