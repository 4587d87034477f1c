/*
 * Holds the streams screen's state: a cached paging flow over the repository, one-shot flows for
 * subscribe results and error messages, the badge as a StateFlow, and a notification-button flag
 * persisted in SharedPreferences.
 */
package com.branelor.rooms.streams.ui

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.badge.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.StreamUi
import resource.Resource

/** The room's streams and their notifications. */
interface StreamsRepository {
    /**
     * Pager calls this for each new PagingSource, so every call must return a fresh instance;
     * Paging does not reuse an invalidated source.
     */
    fun streams(): PagingSource<Int, StreamUi>

    /** Turns the stream notifications on. */
    suspend fun subscribe(): Resource<StreamUi>

    /** Marks the streams' new content as seen. */
    suspend fun markSeen()
}

fun interface PermissionHelper {
    fun shouldShowRequestPermissionRationale(permission: String): Boolean
}

class StreamsViewModel(
    private val repository: StreamsRepository,
    private val preferences: SharedPreferences,
    val permissionHelper: PermissionHelper,
    private val pushNotificationFeatureEnabled: Boolean,
    badges: Flow<Badge?>,
) : ViewModel() {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated view collects them again
     * instead of reloading.
     */
    val streamsList = Pager(PagingConfig(pageSize = 20)) { repository.streams() }.flow.cachedIn(viewModelScope)
    /**
     * Neither shared flow replays, so a collector that subscribes after an emission misses it.
     */
    val streamChangeResult = MutableSharedFlow<Resource<StreamUi>>()
    val notificationsBtnErrorVisibility = MutableStateFlow(preferences.getBoolean(DISMISSED, false))
    val streamsEvents = MutableSharedFlow<String>()
    /**
     * Collects badges eagerly from creation until the view model is cleared, starting at null.
     */
    val badgeUpdate = badges.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun isPushNotificationFeatureEnabled() = pushNotificationFeatureEnabled

    fun onSubscribeButtonClicked() {
        viewModelScope.launch {
            // Emits Loading, then the result, then for a Failure also its message on
            // streamsEvents, in that order.
            streamChangeResult.emit(Resource.Loading)
            val result = repository.subscribe()
            streamChangeResult.emit(result)
            if (result is Resource.Failure) streamsEvents.emit(result.message)
        }
    }

    suspend fun onChangeStreamNotificationsDismiss(dismissed: Boolean) {
        // apply writes the preference asynchronously; the flow updates at once, and a later view
        // model starts from the stored value.
        preferences.edit().putBoolean(DISMISSED, dismissed).apply()
        notificationsBtnErrorVisibility.value = dismissed
    }

    fun onStreamClicked() {
        viewModelScope.launch { repository.markSeen() }
    }

    private companion object {
        const val DISMISSED = "stream_notifications_dismissed"
    }
}
