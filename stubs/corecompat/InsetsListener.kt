// Stand-in for androidx.core's OnApplyWindowInsetsListener, under the renamed types its caller uses.
package corecompat

import android.view.View

interface InsetsListener {
    fun onWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper
}
