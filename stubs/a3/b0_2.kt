// Stands in for androidx.paging's internal MulticastedPagingData under its R8 name:
// a is the parent PagingData, b the CachedPageEventFlow of its events.
package a3

import kotlinx.coroutines.flow.Flow

class b0_2<T>(@JvmField val a: n1_2, @JvmField val b: CachedPageEventFlow)

/** Stands in for paging's internal CachedPageEventFlow: f is its downstream flow. */
class CachedPageEventFlow(src: Flow<Any?>) {
    private var cached: Any? = null

    @JvmField
    val f: Flow<Any?> = rj.h_2 { src.collect { cached = it; emit(it) } }

    fun getCachedEvent(): Any? = cached
}
