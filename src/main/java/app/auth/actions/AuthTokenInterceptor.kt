package app.auth.actions

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

/** Signs requests with the stored access token, unless a request carries its own Authorization. */
class AuthTokenInterceptor(private val preferences: SharedPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = preferences.getString(AuthRepository.ACCESS_TOKEN, null)
        // A request with its own header, such as getUserSession, goes out unchanged. With no
        // stored token nothing is added.
        if (token == null || request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
