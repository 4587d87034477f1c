/*
 * Non-null home-screen model that mirrors the HomeApi DTOs field for field, but with ids as Long
 * and event times as ZonedDateTime.
 */
package app.home.model

import java.time.ZonedDateTime

data class HomeFeed(val feedItems: List<FeedItem>, val events: List<HomeEvent>, val menus: List<DailyMenu>, val meta: HomeMeta)

/**
 * startAt and endAt are the only nullable fields, so an event may lack either time.
 */
data class HomeEvent(
    val id: Long,
    val title: String,
    val venue: String,
    val isAllDay: Boolean,
    val startAt: ZonedDateTime?,
    val endAt: ZonedDateTime?,
    val customSectionId: Long,
)

data class FeedItem(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val status: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val source: String,
    val galleryImages: List<String>,
    val imageLarge: String,
)

data class DailyMenu(val breakfast: String, val lunch: String, val dinner: String)

data class HomeMeta(val logoUrl: String)
