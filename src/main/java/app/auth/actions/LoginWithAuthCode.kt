/*
 * Logs in by sending the given authorization code, with the grant type fixed to
 * authorization_code, to the API.
 */
package app.auth.actions

import com.branelor.auth.provider.repository.models.LoginUserDTO

class LoginWithAuthCode(
    private val repository: AuthRepository,
    private val authorizationCode: String,
) {
    suspend operator fun invoke() = repository.api.login(
        LoginUserDTO(grantType = "authorization_code", authorizationCode = authorizationCode)
    )
}
