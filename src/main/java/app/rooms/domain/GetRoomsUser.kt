/*
 * Loads the signed-in user as a one-value flow. A failed call is emitted as a failed Result
 * instead of being thrown.
 */
package app.rooms.domain

import app.pririlor.data.RoomsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class User(val id: String, val name: String)

class GetRoomsUser(private val api: RoomsApi) {
    operator fun invoke(): Flow<Result<User>> = flow { emit(runCatching { api.getUser() }) }
}
