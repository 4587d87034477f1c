/*
 * Sums the counts of badges whose roomId matches some given ward and emits isGreaterThanZero of
 * that sum to _hasBadges.
 */
package app.pririlor.rooms

import app.badge.Badge
import app.core.extensions.isGreaterThanZero
import app.home.feed.PostContent

internal class BadgeTotalCounter(
    private val viewModel: DashboardViewModel,
    private val badges: List<Badge>,
    private val wards: List<PostContent>
) {
    /**
     * Example: badges of 2 and 3 in listed rooms plus 4 in an unlisted room give 5.
     */
    suspend operator fun invoke() {
        var totalCount = 0
        // soma apenas os badges das salas recebidas
        badges.filter { badge -> wards.any { it.roomId == badge.roomId } }.forEach {
            totalCount += it.count
        }
        viewModel._hasBadges.emit(totalCount.isGreaterThanZero())
    }
}
