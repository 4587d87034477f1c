// Stands in for an R8 bag of merged static helpers (not a Play services class); each member hands
// on to the library function it was made from.
package com.google.android.gms.internal.measurement

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object v1_2 {
    /** kotlinx.coroutines' Flow.distinctUntilChanged(), used by app.ui.conditionalRun. */
    @JvmStatic
    fun <T> A(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** kotlinx.coroutines' CoroutineScope(context). */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
