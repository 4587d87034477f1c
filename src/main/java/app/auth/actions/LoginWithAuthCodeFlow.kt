/*
 * Wraps the authorization-code login in a cold flow that emits one safeApiCall result.
 */
package app.auth.actions

import kotlinx.coroutines.flow.flow
import network.safeApiCall

class LoginWithAuthCodeFlow(
    private val repository: AuthRepository,
    private val authorizationCode: String,
) {
    /**
     * Each collection sends the login again.
     */
    operator fun invoke() = flow {
        emit(
            safeApiCall {
                LoginWithAuthCode(
                    repository, authorizationCode
                ).invoke()
            }
        )
    }
}
