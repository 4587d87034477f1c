/*
 * Retrofit endpoints on the auth host. Every method suspends, so a non-2xx reply or a network
 * failure surfaces as a thrown exception, not as a return value.
 */
package app.auth.actions

import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/** The account endpoints of the auth host. */
interface AuthApi {
    @POST("oauth/token")
    suspend fun login(@Body body: LoginUserDTO): JsonObject

    /**
     * Takes its bearer explicitly; AuthTokenInterceptor passes a request that already carries
     * Authorization through unchanged, so this header wins.
     */
    @GET("users/{userId}/session")
    suspend fun getUserSession(@Path("userId") userId: String, @Header("Authorization") bearer: String): JsonObject

    /**
     * Ends only the server session; clearing the stored id and token is AuthRepository.logout's
     * job.
     */
    @DELETE("users/sign_out")
    suspend fun logout()

    @Multipart
    @PUT("users")
    suspend fun updateEmail(@Part parts: List<MultipartBody.Part>?)

    @PUT("notification_preferences")
    suspend fun updateNotificationPreference(@Body body: NotificationPreferenceBody)

    @PATCH("users/{userId}")
    suspend fun updateTimeZone(@Path("userId") userId: String, @Body body: TimeZoneBody)
}
