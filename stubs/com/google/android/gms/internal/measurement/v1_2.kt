// Stands in for an R8-moved kotlinx.coroutines flow operator (FlowKt), used by app.ui.conditionalRun.
package com.google.android.gms.internal.measurement

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object v1_2 {
    @JvmStatic
    fun <T> A(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
