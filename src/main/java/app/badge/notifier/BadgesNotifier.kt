package app.badge.notifier

import app.badge.Badge
import app.pririlor.data.RoomsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Each collection reads the current badges from the server. */
class BadgesNotifier(private val api: RoomsApi) {
    /**
     * A cold flow: each collection makes its own getBadges call.
     */
    val badges: Flow<List<Badge>> = flow { emit(api.getBadges()) }

    /** The unread announcements. */
    val advisories: Flow<Collection<*>?> = flow { emit(api.getNotifications("announcements", null, null, "ACTIVITY_FILTER_UNREAD")) }

    /**
     * unreadCount collects badges, so every collector triggers another request.
     */
    val unreadCount: Flow<Int> = badges.map { list -> list.sumOf { it.count } }
}
