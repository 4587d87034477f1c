package app.auth.actions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The part of the auth repository that issue 8's build needs (issue 3 writes the whole). */
class AuthRepository {
    private val _userIdState = MutableStateFlow("")
    val userIdState: StateFlow<String> = _userIdState

    /** Ends the session: the user id is cleared. */
    suspend fun logout() {
        _userIdState.value = ""
    }
}
