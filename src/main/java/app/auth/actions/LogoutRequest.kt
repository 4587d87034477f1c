/*
 * Calls the API logout with no arguments, so no user id or token is passed.
 */
package app.auth.actions

class LogoutRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() = repository.api.logout()
}
