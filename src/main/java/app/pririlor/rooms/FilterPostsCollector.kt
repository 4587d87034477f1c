/*
 * Takes the first badge list and stores filterPosts' result for the session's current roomId and
 * the given rooms in _filteredBadges.
 */
package app.pririlor.rooms

import app.home.feed.PostContent
import kotlinx.coroutines.flow.first

internal class FilterPostsCollector(private val viewModel: DashboardViewModel, private val rooms: List<PostContent>) {
    suspend operator fun invoke() {
        val filteredBadges = viewModel._filteredBadges
        val badges = viewModel.badgesNotifier.badges.first()
        filteredBadges.value = filterPosts(viewModel.session.value.content.roomId, rooms, badges)
    }
}
