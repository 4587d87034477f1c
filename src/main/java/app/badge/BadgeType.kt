package app.badge

/** The room section a badge counts new content of. */
enum class BadgeType { NOTIFICATIONS_CENTER, STREAMS }
