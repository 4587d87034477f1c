/*
 * Maps badge types to feed sections and posts to notification items.
 */
package app.pririlor.mapper

import app.badge.BadgeType
import app.home.feed.Post
import app.home.feed.Section
import app.pririlor.rooms.model.NotificationItem

class DashboardMapper {
    /**
     * Matches by enum name, so a badge type with no section of the same name throws
     * IllegalArgumentException.
     */
    fun mapBadgeTypeToSection(type: BadgeType): Section = Section.valueOf(type.name)

    /**
     * An item is selected when its post's section equals the selected one.
     */
    fun mapToSectionItem(post: Post, badgeCount: Int, selected: Section) =
        NotificationItem(post, badgeCount, post.section == selected)
}
