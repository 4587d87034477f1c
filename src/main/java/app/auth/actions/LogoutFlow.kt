/*
 * Runs the logout request inside safeApiCall within a cold flow, emitting one result per
 * collection.
 */
package app.auth.actions

import kotlinx.coroutines.flow.flow
import network.safeApiCall

class LogoutFlow(
    private val repository: AuthRepository,
) {
    operator fun invoke() = flow {
        emit(
            safeApiCall {
                LogoutRequest(repository).invoke()
            }
        )
    }
}
