// R8 bag of static helpers (not a GMS class): l = Guava's checkEntryNotNull, m = checkNonnegative,
// R = Flow.launchIn, T = Flow.onEach (action first).
package com.google.android.gms.internal.measurement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object v1_2 {
    @JvmStatic
    fun l(key: Any?, value: Any?) {
        if (key == null || value == null) throw NullPointerException("null key or value in entry: $key=$value")
    }

    @JvmStatic
    fun m(value: Int, name: String): Int = value.also { require(it >= 0) { "$name cannot be negative but was: $it" } }

    @JvmStatic
    fun R(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)

    @JvmStatic
    fun <T> T(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)
}
