// Stands in for an R8 bag of merged static helpers (not a Play services class); each member hands
// on to the library function it was made from.
package com.google.android.gms.internal.measurement

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object v1_2 {
    /** kotlinx.coroutines' Flow.distinctUntilChanged(), used by app.ui.conditionalRun. */
    @JvmStatic
    fun <T> A(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** kotlinx.coroutines' CoroutineScope(context). */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Guava's CollectPreconditions.checkEntryNotNull. */
    @JvmStatic
    fun l(key: Any?, value: Any?) {
        if (key == null || value == null) throw NullPointerException("null key or value in entry: $key=$value")
    }

    /** Guava's CollectPreconditions.checkNonnegative. */
    @JvmStatic
    fun m(value: Int, name: String): Int = value.also { require(it >= 0) { "$name cannot be negative but was: $it" } }

    /** kotlinx.coroutines' Flow.launchIn(scope). */
    @JvmStatic
    fun R(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)

    /** kotlinx.coroutines' Flow.onEach(action), action first. */
    @JvmStatic
    fun <T> T(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)
}
