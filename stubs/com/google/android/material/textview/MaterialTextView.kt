// Stand-in for Material Components' MaterialTextView (not a dependency).
package com.google.android.material.textview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MaterialTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
