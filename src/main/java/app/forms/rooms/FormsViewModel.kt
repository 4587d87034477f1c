/*
 * Holds the paged forms stream, the counts written back by FormCountsUpdater and the current ward
 * as text for the rooms forms screens.
 */
package app.forms.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.flow.MappedFlow
import app.flow.toWardFlow
import app.forms.data.FormsDataSourceFactory
import app.ui.NavigationViewModel
import app.ward.GetCurrentWardUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class FormsViewModel(getCurrentWardUseCase: GetCurrentWardUseCase, val formsDataSourceFactory: FormsDataSourceFactory) : NavigationViewModel() {

    /**
     * cachedIn keeps loaded pages for the view model's lifetime so new collectors reuse them; a
     * fresh source is built on each invalidation.
     */
    val forms = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 50,
        ),
        pagingSourceFactory = { formsDataSourceFactory.get() }
    ).flow.cachedIn(viewModelScope)

    var completedCount = 0
    val pendingCount = MutableLiveData(0)
    val pendingCountState: LiveData<Int> = pendingCount
    /**
     * Collection starts at once and lasts as long as the view model; an empty string stands until
     * the first value.
     */
    val currentWard = MappedFlow(6, toWardFlow(getCurrentWardUseCase()), this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")
}
