/*
 * Collects a flow into a suspend callback in one of two modes, chosen by the repeatOnLifecycle
 * flag.
 */
package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun conditionalRun(
    repeatOnLifecycle: Boolean,
    flow: Flow<Any?>,
    onComplete: suspend (Any?) -> Unit
) {
    if (repeatOnLifecycle) {
        // Consecutive equal values are skipped, and each callback finishes before the next value
        // is handled.
        flow.distinctUntilChanged().collect {
            onComplete(it)
        }
    } else {
        // A new value cancels a callback that is still running.
        flow.collectLatest(onComplete)
    }
}
