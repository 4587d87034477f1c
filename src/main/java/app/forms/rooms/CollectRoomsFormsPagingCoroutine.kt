/*
 * Passes each PagingData from the view model's forms flow to SubmitPagingDataCollector;
 * collectLatest abandons a submission when newer data arrives.
 */
package app.forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.flow.collectLatest

class CollectRoomsFormsPagingCoroutine(private val fragment: RoomsFormsFragment) {
    suspend fun collect() {
        fragment.viewModel.forms.collectLatest(
            SubmitPagingDataCollector(fragment)::collect,
        )
    }
}
