// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener.
package ui

import android.view.View
import corecompat.WindowInsetsWrapper
import widget.InsetsPadding

interface PaddingInsetsListener {
    fun onApplyWindowInsets(v: View, insets: WindowInsetsWrapper, initial: InsetsPadding): WindowInsetsWrapper
}
