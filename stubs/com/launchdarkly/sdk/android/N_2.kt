// Stands in for an R8 bag of merged static helpers (not a LaunchDarkly class); each member hands
// on to the library function it was made from.
package com.launchdarkly.sdk.android

import android.widget.TextView

object N_2 {
    /** Data binding's TextViewBindingAdapter.setText. */
    @JvmStatic
    fun h0(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
