package app.badge

/**
 * Equality and copy come from data class, comparing count, roomId and type.
 */
data class Badge(
    val count: Int,
    val roomId: String,
    val type: BadgeType
)
