// Stands in for androidx.paging.PagingData (its constructor is internal) under its R8 name:
// a flow of page events, the ui and hint receivers, and the cached page event.
package a3

import kotlinx.coroutines.flow.Flow

class n1_2(
    @JvmField val a: Flow<Any?>,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: () -> Any?,
)
