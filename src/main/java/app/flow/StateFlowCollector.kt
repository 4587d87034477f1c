package app.flow

import app.request.runRequest
import app.session.CallResult
import app.session.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Emits a LoadingState built from the source's current value, then the transformed load result,
 * then any pending values.
 */
internal suspend fun collectStates(
    source: BaseStateSource,
    collector: FlowCollector<Any?>,
) {
    val initial = source.collectOnce()
    collector.emit(LoadingState(initial))

    // A source that is not ready loads without a pending flow, so only the transformed result
    // follows the loading state.
    if (!source.isReady()) {
        val loaded = runRequest { source.load() }
        collector.emitAll(resultFlow(source, loaded, null))
        return
    }

    // The pending source is read once before the request; it is handed on to the result flow.
    val pending = source.fetchPending()
    pending?.firstOrNull()
    val loaded = runRequest { source.load() }
    collector.emitAll(resultFlow(source, loaded, pending))
}

// Flow emitted after a finished request; [pending] is the local source, if one was read.
private fun resultFlow(
    source: BaseStateSource,
    result: CallResult,
    pending: Flow<Any?>?,
): Flow<Any?> = flow {
    // The transformed result always comes before any pending values.
    emit(source.transform(result))
    pending?.let { emitAll(it) }
}
