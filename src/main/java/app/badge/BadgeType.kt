package app.badge

/** The section a badge counts for; the names are those of [app.home.feed.Section]. */
enum class BadgeType { STREAMS, FORMS, CLASSWORK, CLASS_INFO, NOTIFICATIONS_CENTER }
