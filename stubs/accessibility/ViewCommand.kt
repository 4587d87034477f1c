// Stand-in for androidx.core's AccessibilityViewCommand, under the renamed name its caller uses.
package accessibility

import android.view.View

interface ViewCommand {
    fun swipeDismissView(view: View): Boolean
}
