package streams.ui.flow

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the VM's paged streams list and submits each emission to the browse adapter.
 */
suspend fun StreamsFragment.launchStreamsList() {
  // Each new PagingData replaces the previous submission; collectLatest drops a submission still
  // waiting on an older one.
  viewModel.streamsList.collectLatest { streams ->
    adapter.submitData(streams)
  }
}
