/*
 * Wraps a single notification preference update in a cold flow that emits the safeApiCall result.
 */
package app.auth.actions

import kotlinx.coroutines.flow.flow
import network.safeApiCall

class UpdateNotificationPreferenceFlow(
    private val repository: AuthRepository,
    private val type: String,
    private val channel: String,
    private val enabled: Boolean,
) {
    /**
     * Each collection resends the same preference.
     */
    operator fun invoke() = flow {
        emit(
            safeApiCall {
                UpdateNotificationPreference(
                    repository, type, channel, enabled,
                ).invoke()
            }
        )
    }
}
