package app.authenticator

import android.content.SharedPreferences
import app.auth.actions.AuthRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by sending the request again with the stored access token, when that token is not
 * the one the request was refused with; else gives up.
 */
class TokenAuthenticator(private val preferences: SharedPreferences) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // No stored token means there is nothing to retry with, so give up on the 401.
        val token = preferences.getString(AuthRepository.ACCESS_TOKEN, null) ?: return null
        val header = "Bearer $token"
        // If the refused request already carried this token, returning null stops OkHttp from
        // retrying the same credentials again and again.
        if (response.request.header("Authorization") == header) return null
        return response.request.newBuilder().header("Authorization", header).build()
    }
}
