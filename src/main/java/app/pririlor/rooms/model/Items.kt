package app.pririlor.rooms.model

import app.home.feed.Post

/** A section of the selected room in the feature list, with its badge count. */
data class NotificationItem(val post: Post, val badgeCount: Int, val isSelected: Boolean)

/**
 * A data class: two items with the same id are equal.
 */
data class RoomItem(val id: String)
