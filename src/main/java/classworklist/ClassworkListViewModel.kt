/*
 * Holds a classwork list screen's state. load fetches the selected tab's items and reports
 * progress through status, and taps are turned into item ids on events for the screen to navigate
 * with.
 */
package classworklist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import core.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

data class ClassworkItem(val id: String, val title: String)

/** Loads the classwork of a tab (its position). */
fun interface ClassworkRepository {
    suspend fun getClasswork(tab: Int): List<ClassworkItem>
}

enum class Status { LOADING, LOADED, ERROR }

class ClassworkListViewModel(private val repository: ClassworkRepository) : BaseViewModel() {
    /**
     * load reads this, so set it before refresh to load another tab.
     */
    var selectedTabPosition = 0
    val items = MutableLiveData<List<ClassworkItem>>()
    val status = MutableLiveData<Status>()

    /** The ids of the classwork items to open. */
    val events = MutableSharedFlow<String>()

    /**
     * Must run on the main thread, because it sets LiveData values directly.
     */
    suspend fun load() {
        // LOADING is set first. On failure, items keeps its previous list and only status changes.
        status.value = Status.LOADING
        runCatching { repository.getClasswork(selectedTabPosition) }
            .onSuccess { items.value = it; status.value = Status.LOADED }
            .onFailure { status.value = Status.ERROR }
    }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    fun onItemClicked(item: ClassworkItem) {
        // The flow has no replay, so ids emitted while nothing collects are dropped.
        viewModelScope.launch { events.emit(item.id) }
    }
}
