// Stand-in for Material Components' CollapsingToolbarLayout (not a dependency): k0 is its lastInsets.
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import corecompat.WindowInsetsWrapper

open class CollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField var k0: WindowInsetsWrapper? = null
}
