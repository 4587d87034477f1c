package ward

import kotlinx.coroutines.flow.Flow

/** The selected ward's id. */
interface GetCurrentWardUseCase {
    /**
     * A flow of ids: the current ward is known only by collecting it.
     */
    val currentWard: Flow<String>
}
