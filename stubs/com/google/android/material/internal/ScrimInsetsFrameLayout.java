// Stand-in for Material Components' ScrimInsetsFrameLayout (not a dependency): I is its insets,
// H its insetForeground, e its onInsetsChanged (empty, as in the library's base class).
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import corecompat.WindowInsetsWrapper;

public class ScrimInsetsFrameLayout extends FrameLayout {
    public Rect I;
    public Drawable H;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void e(WindowInsetsWrapper insets) {
    }
}
