// Stand-in for Material Components' ExtendedFloatingActionButton (not a dependency).
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ExtendedFloatingActionButton(context: Context, attrs: AttributeSet?) : Button(context, attrs)
