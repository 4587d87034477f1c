/*
 * Declares the Retrofit calls that register the notification device and manage its group
 * subscriptions. subscribe and unsubscribe act on the same devices/{token}/groups/{groupId}
 * resource, with PUT and DELETE.
 */
package app.notifications

import entities.DeviceEntity
import items.Group
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The notification device and the notification groups it subscribes to. */
interface NotificationsApi {
    /**
     * The request has no body; the backend answers with the created device.
     */
    @POST("devices")
    suspend fun createDevice(): DeviceEntity

    @PUT("devices/{token}/groups/{groupId}")
    suspend fun subscribe(@Path("token") token: String, @Path("groupId") groupId: String)

    @DELETE("devices/{token}/groups/{groupId}")
    suspend fun unsubscribe(@Path("token") token: String, @Path("groupId") groupId: String)

    @GET("groups/subscribed")
    suspend fun getSubscriptions(): List<Group>
}
