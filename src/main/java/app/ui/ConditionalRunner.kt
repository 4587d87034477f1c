package app.ui

import com.google.android.gms.internal.measurement.v1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * When repeatOnLifecycle is false, collectLatest cancels an unfinished onComplete once a newer
 * value arrives.
 */
internal suspend fun conditionalRun(
    repeatOnLifecycle: Boolean,
    flow: Flow<Any?>,
    onComplete: suspend (Any?) -> Unit
) {
    if (repeatOnLifecycle) {
        v1_2.A(flow).collect {
            onComplete(it)
        }
    } else {
        flow.collectLatest(onComplete)
    }
}
