/*
 * Starts conditionalRun each time the owner reaches the given lifecycle state. It cancels the run
 * when the owner falls below that state and resumes only after the owner reaches it again.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun lifecycleRunner(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    repeatOnLifecycle: Boolean,
    flow: Flow<Any?>,
    onComplete: suspend (Any?) -> Unit
) {
    owner.repeatOnLifecycle(state) {
        conditionalRun(repeatOnLifecycle, flow, onComplete)
    }
}
