// Stands in for an R8 bag of merged static helpers (not a Play services class); each member hands
// on to the library function it was made from.
package com.google.android.gms.internal.measurement

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object v1_2 {
    /** kotlinx.coroutines' CoroutineScope(context). */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
