// Stands in for the onStart block of paging's MulticastedPagingData.asPagingData: it only
// reports to a test-only tracker, which is absent here.
package a3

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class a0_2(cached: b0_2<*>, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {}
}
