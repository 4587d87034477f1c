// Stands in for an R8 bag of static helpers (not a LaunchDarkly class); each member hands on to the
// library function it stands for.
package com.launchdarkly.sdk.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

object N_2 {
    /** Play services' Preconditions.checkNotNull: the reference, or a NullPointerException. */
    @JvmStatic
    fun <T : Any> r(reference: T?): T = java.util.Objects.requireNonNull(reference)!!

    /** ViewModel.viewModelScope. */
    @JvmStatic
    fun P(viewModel: ViewModel) = viewModel.viewModelScope
}
