package app.ward

import kotlinx.coroutines.flow.Flow

/** The ward (room) the user has selected, null until one is selected. */
fun interface GetCurrentWardUseCase {
    operator fun invoke(): Flow<Ward?>
}

/**
 * A data class: two wards are equal only when id and name both match.
 */
data class Ward(val id: String, val name: String)
