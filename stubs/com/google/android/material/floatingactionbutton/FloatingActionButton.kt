// Stands in for Material Components' FloatingActionButton (Material is not a dependency).
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

class FloatingActionButton(context: Context, attrs: AttributeSet?) : ImageButton(context, attrs)
