/*
 * Declares the rooms backend's Retrofit endpoints: the signed-in user, the wards and each ward's
 * rooms, a room's posts, the badges, and the notification center lists. The use cases and the
 * repository reach the backend through these suspend calls.
 */
package app.pririlor.data

import app.badge.Badge
import app.home.feed.Post
import app.home.feed.PostContent
import app.rooms.domain.User
import app.wards.domain.Ward
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The rooms backend: the user, the wards and their rooms, a room's sections, badges, notifications. */
interface RoomsApi {
    @GET("user")
    suspend fun getUser(): User

    @GET("wards")
    suspend fun getWards(): List<Ward>

    @GET("wards/{wardId}/rooms")
    suspend fun getRooms(@Path("wardId") wardId: String): List<PostContent>

    @GET("rooms/{roomId}/posts")
    suspend fun getPosts(@Path("roomId") roomId: String): List<Post>

    @GET("badges")
    suspend fun getBadges(): List<Badge>

    /**
     * kind selects the list. A null roomId or page leaves that query parameter out of the URL.
     */
    @GET("notification_center/{kind}")
    suspend fun getNotifications(
        @Path("kind") kind: String,
        @Query("room_id") roomId: String?,
        @Query("page") page: String?,
        @Query("filter") filter: String,
    ): List<Any>
}
