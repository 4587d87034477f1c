// R8 bag of static helpers under a Play Services name; each member hands on to the real function.
package com.google.android.gms.internal.measurement

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object v1_2 {
    /** kotlinx.coroutines.flow.distinctUntilChanged */
    @JvmStatic
    fun <T> A(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
