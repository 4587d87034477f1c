// Stand-in for Material Components' MaterialButtonToggleGroup (not a dependency; no members are used).
package com.google.android.material.button

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class MaterialButtonToggleGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
