/*
 * Wraps the time zone update in a cold flow that emits one safeApiCall result per collection.
 */
package app.auth.actions

import kotlinx.coroutines.flow.flow
import network.safeApiCall

class UpdateTimeZoneFlow(
    private val repository: AuthRepository,
    private val timeZone: String,
) {
    operator fun invoke() = flow {
        emit(
            safeApiCall {
                UpdateTimeZone(
                    repository, timeZone
                ).invoke()
            }
        )
    }
}
