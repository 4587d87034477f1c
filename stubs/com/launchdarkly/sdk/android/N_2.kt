// Stands in for an R8 bag of static helpers (not a LaunchDarkly class); each member hands on to the
// library function it stands for.
package com.launchdarkly.sdk.android

import android.widget.TextView

object N_2 {
    /** Data binding's TextViewBindingAdapter.getTextString: the view's text as a String. */
    @JvmStatic
    fun O(view: TextView): String? = view.text?.toString()
}
