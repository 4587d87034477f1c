package app.auth.actions

import android.content.SharedPreferences
import common.LoadingState
import common.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The signed-in account: the auth API, and the user id and access token kept in [preferences]. */
class AuthRepository(val api: AuthApi, private val preferences: SharedPreferences) {
    /**
     * A missing user id reads as the empty string. grantedPermissions treats that as signed out.
     */
    val userIdState = MutableStateFlow(preferences.getString(USER_ID, null).orEmpty())

    /** The session's settings: its locale, the stored language tag. */
    val sessionState = MutableStateFlow(Session(preferences.getString(PREFERRED_LANGUAGE, null).orEmpty()))

    /**
     * Emits the stored user id, which is the empty string while no one is signed in.
     */
    val currentUser: Flow<String> = userIdState

    /** A signed-in user is granted the app's screens. */
    val grantedPermissions = userIdState.map { ScreenState(LoadingState(false), it.isNotEmpty()) }

    /** The stored language tag, if the user chose one. */
    val preferredLanguage: Flow<String> = flow { preferences.getString(PREFERRED_LANGUAGE, null)?.let { emit(it) } }

    /** The intro dialog shows until the user has seen it. */
    val isDialogVisible = MutableStateFlow(!preferences.getBoolean(HAD_SEEN_INTRO, false))

    /**
     * Stores the intro flag. isDialogVisible only read it at construction, so it keeps its old
     * value here.
     */
    fun setSelectedOption(hadSeenIntro: Boolean) = preferences.edit().putBoolean(HAD_SEEN_INTRO, hadSeenIntro).apply()

    /** The push service the user receives notifications through. */
    var selectedOption: String
        get() = preferences.getString(SELECTED_OPTION, null).orEmpty()
        set(value) = preferences.edit().putString(SELECTED_OPTION, value).apply()

    /**
     * With no stored token the value is the Bearer prefix with nothing after it.
     */
    fun bearerToken() = "Bearer ${preferences.getString(ACCESS_TOKEN, null).orEmpty()}"

    /** Ends the session on this device: the stored user id and token are dropped. */
    suspend fun logout() {
        // apply() writes to disk later, but the in-memory preferences drop the keys at once. This
        // clears the user id state right after.
        preferences.edit().remove(USER_ID).remove(ACCESS_TOKEN).apply()
        userIdState.value = ""
    }

    /**
     * These are the preference keys. Renaming one loses the values already stored under it, and
     * both token classes read ACCESS_TOKEN.
     */
    companion object {
        const val USER_ID = "user_id"
        const val ACCESS_TOKEN = "access_token"
        const val PREFERRED_LANGUAGE = "preferred_language"
        const val HAD_SEEN_INTRO = "had_seen_intro"
        const val SELECTED_OPTION = "selected_option"
    }
}

data class Session(val locale: String)
