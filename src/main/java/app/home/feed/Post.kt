package app.home.feed

/** A room as the rooms API lists it. */
data class PostContent(val roomId: String, val name: String)

/** One feature (section) of a room; [text] is its title. */
data class Post(val section: Section, val text: String)

/**
 * Adding a value breaks every exhaustive when over Section until that value is handled.
 */
enum class Section { STREAMS, FORMS, CLASSWORK, CLASS_INFO, NOTIFICATIONS_CENTER }
