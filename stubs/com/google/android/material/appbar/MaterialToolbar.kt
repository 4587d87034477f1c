// Stand-in for Material Components' MaterialToolbar (not a dependency).
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.Toolbar

class MaterialToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs)
