/*
 * Wraps the notification center request in cold flows. Each use case fixes the kind path segment
 * ("messages" or "announcements") and passes the room, page and filter through to
 * RoomsApi.getNotifications.
 */
package app.notificationcenter.domain

import app.pririlor.data.RoomsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationCenterMessagesUseCase(private val api: RoomsApi) {
    /**
     * Nothing is requested until the flow is collected. Each collection makes one call and emits
     * its single list, and a failing call throws into the collector.
     */
    operator fun invoke(roomId: String?, page: String?, filter: String): Flow<List<Any>> =
        flow { emit(api.getNotifications("messages", roomId, page, filter)) }
}

class GetNotificationCenterAnnouncementsUseCase(private val api: RoomsApi) {
    operator fun invoke(roomId: String?, page: String?, filter: String): Flow<List<Any>> =
        flow { emit(api.getNotifications("announcements", roomId, page, filter)) }
}
