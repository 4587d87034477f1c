// Stands in for kotlinx.coroutines.flow's flow classes under their R8 names; each is the flow the
// real builder or operator returns: h_2 flow {}, v_2 onStart, t_2 onCompletion.
package rj

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class h_2(block: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(block)

class v_2(action: suspend FlowCollector<Any?>.() -> Unit, upstream: Flow<Any?>) :
    Flow<Any?> by upstream.onStart(action)

class t_2(upstream: Flow<Any?>, action: suspend FlowCollector<Any?>.(Throwable?) -> Unit) :
    Flow<Any?> by upstream.onCompletion(action)
