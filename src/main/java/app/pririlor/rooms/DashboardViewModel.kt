/*
 * Holds the dashboard state as flows: internal mutable flows, written by helper classes in this
 * package, are exposed as read-only StateFlow or SharedFlow views. On creation it combines the
 * session, rooms, selected post and badges, and runs NotificationItemsBuilder on each combination.
 * That builder refreshes the notifications-center flag, the filtered badges, the badge flag and
 * the section items. Derived flows such as totalCount, items and hasUnreadNotifications then
 * follow those values. Navigation and UI events are plain Unit signals with no payload.
 */
package app.pririlor.rooms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.actions.AuthRepository
import app.badge.Badge
import app.badge.notifier.BadgesNotifier
import app.classes.data.ClassesRepository
import app.pririlor.mapper.DashboardMapper
import app.pririlor.rooms.model.NotificationItem
import app.clearinfo.domain.ClearInfoDataUseCase
import app.core.flow.filterData
import app.notificationcenter.domain.GetNotificationCenterAnnouncementsUseCase
import app.notificationcenter.domain.GetNotificationCenterMessagesUseCase
import app.rooms.domain.GetRoomsUser
import app.ui.NavigationViewModel
import app.wards.domain.GetCurrentWardUseCase
import app.wards.domain.GetCurrentWardsListUseCase
import app.wards.domain.SetCurrentWardUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DashboardViewModel(
    getCurrentWardsListUseCase: GetCurrentWardsListUseCase,
    getRoomsUser: GetRoomsUser,
    val authAppRepository: AuthRepository,
    val clearInfoDataUseCase: ClearInfoDataUseCase,
    val classesRepository: ClassesRepository,
    val mapper: DashboardMapper,
    val badgesNotifier: BadgesNotifier,
    val setCurrentWardUseCase: SetCurrentWardUseCase,
    val getCurrentWardUseCase: GetCurrentWardUseCase,
    val savedStateHandle: SavedStateHandle,
    getNotificationCenterMessagesUseCase: GetNotificationCenterMessagesUseCase,
    getNotificationCenterAnnouncementsUseCase: GetNotificationCenterAnnouncementsUseCase
) : NavigationViewModel() {
    val roomsUser = getRoomsUser().filterData()
    val selectedWardId = MutableStateFlow<String?>(null)
    /**
     * Emits nothing until selectedWardId holds a non-null id, because filterNotNull drops the
     * initial null. After that it re-pairs the latest list with the latest id whenever either
     * changes.
     */
    val wards = combine(
        getCurrentWardsListUseCase().filterData(),
        selectedWardId.filterNotNull()
    ) { wards, wardId -> wards to wardId }
    val sessionState = classesRepository.sessionState
    val session = sessionState
    /**
     * Started eagerly, so it reads "" until the session emits.
     */
    val roomId = session.map { it.content.roomId }.stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * These underscored flows are assigned from outside the class, by BadgeTotalCounter,
     * NotificationItemsBuilder, FilterPostsCollector and WardSelectionLoader.
     */
    internal val _filteredBadges = MutableStateFlow<List<Badge>>(emptyList())
    val filteredBadges = _filteredBadges.asStateFlow()
    internal val _hasBadges = MutableStateFlow(false)
    val hasBadges = _hasBadges.asStateFlow()
    internal val _uiEvents = MutableSharedFlow<Unit>()
    val uiEvents = _uiEvents.asSharedFlow()
    internal val _sectionItems = MutableStateFlow<List<NotificationItem>>(emptyList())
    val sectionItems = _sectionItems.asStateFlow()
    /** The rooms menu's feature items (RoomsMenuViewModel.items): the section items, as results. */
    val items = sectionItems.map { Result.success(it) }
    /**
     * Recomputed when the session or section items change, but the value is only the filtered
     * badge list size, starting at 0.
     */
    val totalCount = combine(session, filteredBadges, sectionItems) { _, badges, _ -> badges.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    internal val _isNotificationsCenter = MutableStateFlow(false)
    val isNotificationsCenter = _isNotificationsCenter.asStateFlow()
    /**
     * Stays false until both unread sources have emitted at least once, since combine needs a
     * value from each.
     */
    val hasUnreadNotifications = combine(
        getNotificationCenterMessagesUseCase(null, null, "ACTIVITY_FILTER_UNREAD"),
        getNotificationCenterAnnouncementsUseCase(null, null, "ACTIVITY_FILTER_UNREAD")
    ) { messages, announcements -> messages.isNotEmpty() || announcements.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    internal val _navigationEvents = MutableSharedFlow<Unit>()
    val navigationEvents = _navigationEvents.asSharedFlow()
    /**
     * Read once from saved state and null when no destination was stored.
     */
    var destination: Int? = savedStateHandle.get<Int>("destination")

    init {
        viewModelScope.launch {
            // One builder instance handles every combination once all four flows have emitted.
            // collect() only keeps the pipeline running for the life of viewModelScope.
            combine(
                session,
                classesRepository.rooms,
                classesRepository.selectedPost,
                badgesNotifier.badges,
                NotificationItemsBuilder(this@DashboardViewModel)::invoke
            ).collect()
        }
    }
}
