/*
 * Chooses which of the list, empty text, badge pill and spinner show, using the paging refresh
 * state and the adapter item count.
 */
package streams.ui.flow

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.rooms.streams.ui.StreamsFragment
import numbers.isNullOrZero
import numbers.orZero
import utils.isNotZero

/**
 * Applies view-state visibility rules: streams list vs empty-results vs badge chip vs WLP spinner.
 */
suspend fun StreamsFragment.renderState(state: CombinedLoadStates) {
  val isListVisible = state.refresh is LoadState.NotLoading &&
    adapter.itemCount.isNotZero()

  binding.rvStreamsList.visibility = if (isListVisible) View.VISIBLE else View.GONE

  // Once refresh is idle, exactly one of the list and the empty text shows; during loading or
  // after an error, neither does.
  binding.txtEmptyResults.visibility =
    if (state.refresh is LoadState.NotLoading && adapter.itemCount.isNullOrZero()) View.VISIBLE else View.GONE

  // The pill is hidden after a refresh error or when the badge count is null or not positive.
  binding.badgePill.visibility = if (state.refresh !is LoadState.Error &&
    (viewModel.badgeUpdate.value?.count.orZero() > 0)
  ) View.VISIBLE else View.GONE

  binding.wlpProgressList.visibility = if (state.refresh is LoadState.Loading) View.VISIBLE else View.GONE
}
