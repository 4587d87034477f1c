// Stands in for the onCompletion block of paging's MulticastedPagingData.asPagingData: it only
// reports to a test-only tracker, which is absent here.
package a3

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class v_2(cached: b0_2<*>, completion: Continuation<*>?, kind: Int) :
    suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {}
}
