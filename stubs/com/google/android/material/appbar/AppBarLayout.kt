// Stand-in for Material Components' AppBarLayout (not a dependency): N is its lastInsets, f0 its
// statusBarForeground.
package com.google.android.material.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import corecompat.WindowInsetsWrapper

open class AppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    @JvmField var N: WindowInsetsWrapper? = null
    @JvmField var f0: Drawable? = null

    val topInset: Int
        get() = N?.insetTop() ?: 0
}
