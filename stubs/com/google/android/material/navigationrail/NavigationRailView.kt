// Stand-in for Material Components' NavigationRailView (not a dependency): O, P and Q are its
// paddingTop/Bottom/StartSystemWindowInsets overrides (null: follow fitsSystemWindows).
package com.google.android.material.navigationrail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class NavigationRailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField var O: Boolean? = null
    @JvmField var P: Boolean? = null
    @JvmField var Q: Boolean? = null
}
