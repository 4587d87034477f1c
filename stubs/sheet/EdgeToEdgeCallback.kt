// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback: keeps the sheet, the insets and the window.
package sheet

import android.view.View
import android.view.Window
import corecompat.WindowInsetsWrapper

class EdgeToEdgeCallback(@JvmField val sheet: View, @JvmField val insets: WindowInsetsWrapper) {
    @JvmField var window: Window? = null

    fun attachWindow(window: Window?) {
        this.window = window
    }
}
