/*
 * Requests the session of the current user id, passing the bearer token.
 */
package app.auth.actions

class GetUserSession(
    private val repository: AuthRepository
) {
    suspend operator fun invoke() = repository.api.getUserSession(
        repository.userIdState.value, repository.bearerToken()
    )
}
