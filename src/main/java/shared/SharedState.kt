package shared

import kotlinx.coroutines.flow.Flow

/** State shared across screens; [updates] emits whenever it changes. */
interface SharedState {
    /**
     * Star-projected: collectors get the emitted values only as Any?.
     */
    val updates: Flow<*>
}
