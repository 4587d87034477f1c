/*
 * Wraps the email update in a cold flow; each collection builds a fresh request and emits its
 * safeApiCall result.
 */
package app.auth.actions

import kotlinx.coroutines.flow.flow
import network.safeApiCall

class UpdateEmailFlow(
    private val repository: AuthRepository,
    private val email: String,
) {
    operator fun invoke() = flow {
        emit(
            safeApiCall {
                UpdateEmailRequest(
                    repository, email,
                ).invoke()
            }
        )
    }
}
