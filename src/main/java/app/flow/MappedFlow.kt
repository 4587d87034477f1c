package app.flow

import app.ward.Ward
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** R8-merged flow mapping; kind 6: a ward flow to the ward's name, for the forms screen [owner]. */
class MappedFlow(private val kind: Int, private val upstream: Flow<Ward>, private val owner: Any) : Flow<String> {
    /**
     * Emits one name per ward in upstream order; repeated names are not removed.
     */
    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect { collector.emit(it.name) }
}
