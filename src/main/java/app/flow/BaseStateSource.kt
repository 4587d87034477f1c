/*
 * Base for a state source whose flow runs collectStates on each collection. collectOnce hands the
 * first pending value to finish. isReady then decides whether load runs alone or is followed by
 * the pending flow, and transform maps the request result.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

abstract class BaseStateSource {

    // -----------------------------
    // PUBLIC FLOW
    // -----------------------------
    val flow: Flow<Any?> = flow {
        collectStates(this@BaseStateSource, this)
    }

    open fun fetchPending(): Flow<Any?>? = null

    open fun onEvent(data: Any?) {
        // optional hook
    }

    // -----------------------------
    // COLLECTION LIFECYCLE
    // -----------------------------
    suspend fun collectOnce(): Any? {

        // This is null when there is no pending flow or it emits nothing, so finish must accept
        // null.
        val pending = fetchPending()?.firstOrNull()

        return finish(pending)
    }

    abstract fun isReady(): Boolean
    abstract suspend fun load(): Any?

    // -----------------------------
    // HOOKS
    // -----------------------------
    abstract fun transform(value: Any?): Any?
    abstract fun finish(value: Any?): Any?
}
