package app.badge

/**
 * Equality and copy come from data class, comparing count, classId and badgeType.
 */
data class Badge(
    val count: Int,
    val classId: String,
    val badgeType: BadgeType
)
