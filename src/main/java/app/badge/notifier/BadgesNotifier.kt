package app.badge.notifier

import app.badge.Badge
import app.pririlor.data.RoomsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Each collection reads the current badges from the server. */
class BadgesNotifier(private val api: RoomsApi) {
    val badges: Flow<List<Badge>> = flow { emit(api.getBadges()) }
}
