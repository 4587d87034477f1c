package app.pririlor.rooms

import app.badge.Badge
import app.home.feed.PostContent
import app.pririlor.rooms.model.NotificationItem
import com.branelor.pririlor.RoomsMenuFragment

/** The badges of room [roomId], when that room is among [rooms]. */
internal fun filterPosts(roomId: String, rooms: List<PostContent>, badges: List<Badge>): List<Badge> =
    badges.filter { badge -> badge.roomId == roomId && rooms.any { it.roomId == roomId } }

/**
 * Keeps the test for a pending navigation target in one place.
 */
internal object RoomDestinations {
    /** A pending destination is a navigation resource id; 0 or less means none. */
    fun isValid(destination: Int) = destination > 0
}

/** The feature selector shows the section items. */
internal fun updateFeatureItems(fragment: RoomsMenuFragment, items: List<NotificationItem>) {
    // submitList diffs against the shown list off the main thread; the passed list must not be
    // changed afterwards.
    fragment.featureSelectorAdapter.submitList(items)
}
