package app.auth.actions

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The signed-in account: the auth API, and the user id and access token kept in [preferences]. */
class AuthRepository(val api: AuthApi, private val preferences: SharedPreferences) {
    val userIdState = MutableStateFlow(preferences.getString(USER_ID, null).orEmpty())

    /** The session's settings: its locale, as stored. */
    val sessionState = MutableStateFlow(Session(preferences.getString(LOCALE, null).orEmpty()))

    fun bearerToken() = "Bearer ${preferences.getString(ACCESS_TOKEN, null).orEmpty()}"

    /** Ends the session on this device: the stored user id and token are dropped. */
    suspend fun logout() {
        preferences.edit().remove(USER_ID).remove(ACCESS_TOKEN).apply()
        userIdState.value = ""
    }

    companion object {
        const val USER_ID = "user_id"
        const val ACCESS_TOKEN = "access_token"
        const val LOCALE = "locale"
    }
}

data class Session(val locale: String)
