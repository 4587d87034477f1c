/*
 * Rebuilds the dashboard's derived state from one combination of session, rooms, selected post and
 * badges. It flags when the selected post is in NOTIFICATIONS_CENTER, starts a badge total, and
 * publishes filtered badges. It then maps repository posts to section items.
 */
package app.pririlor.rooms

import androidx.lifecycle.viewModelScope
import app.auth.session.UserSession
import app.badge.Badge
import app.core.extensions.orZero
import app.home.feed.Post
import app.home.feed.PostContent
import app.home.feed.Section
import kotlinx.coroutines.launch

internal class NotificationItemsBuilder(private val viewModel: DashboardViewModel) {
    suspend operator fun invoke(session: UserSession, rooms: List<PostContent>, selectedPost: Post?, badges: List<Badge>) {
        viewModel._isNotificationsCenter.emit(selectedPost?.section == Section.NOTIFICATIONS_CENTER)
        // Launched separately, so _hasBadges may update after this call returns.
        viewModel.viewModelScope.launch { BadgeTotalCounter(viewModel, badges, rooms).invoke() }
        val list = filterPosts(session.content.roomId, rooms, badges)
        viewModel._filteredBadges.emit(list)
        // sem sala selecionada não há itens de seção
        val items = if (session.content.roomId.isEmpty()) {
            emptyList()
        } else {
            viewModel.classesRepository.getPosts().map { post ->
                // badge da sala atual cuja seção corresponde à do post
                val badge = badges.firstOrNull {
                    session.content.roomId == it.roomId && post.section == viewModel.mapper.mapBadgeTypeToSection(it.type)
                }
                val badgeCount = badge?.count.orZero()
                val currentSelectedSection = viewModel.classesRepository.selectedSection ?: Section.STREAMS
                viewModel.mapper.mapToSectionItem(post, badgeCount, currentSelectedSection)
            }
        }
        viewModel._sectionItems.value = items
    }
}
