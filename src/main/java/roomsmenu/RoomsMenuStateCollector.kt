/*
 * Starts the rooms menu's background work from a coroutine scope. If no ward is selected yet, it
 * asks the current-ward use case and, on success, shows that ward. Then, while the fragment's view
 * is at least STARTED, it runs each collector and feeds the repository's rooms into the rooms
 * adapter. All of these are cancelled when the view stops and launched again when it restarts.
 */
package roomsmenu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.result.Outcome
import app.pririlor.rooms.collectClassListState
import app.pririlor.rooms.collectClassListUpdates
import app.pririlor.rooms.collectDropdownBadge
import app.pririlor.rooms.collectFeatureSelector
import app.pririlor.rooms.collectHeaderTitle
import app.pririlor.rooms.collectNavigationEvents
import app.pririlor.rooms.collectRoomsEvents
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the current ward when none is selected yet, then runs the menu's collectors (and the
 * rooms list) while the view is started. The continuation argument is unused.
 */
class RoomsMenuStateCollector(private val fragment: RoomsMenuFragment, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // This check only runs when the selection is null; a non-Success outcome leaves the ward
        // unselected and no rooms loaded.
        if (viewModel.selectedWardId.value == null) {
            (viewModel.getCurrentWardUseCase() as? Outcome.Success)?.let { viewModel.showWard(it.data.id) }
        }
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { fragment.collectClassListState() }
            launch { fragment.collectClassListUpdates() }
            launch { fragment.collectDropdownBadge() }
            launch { fragment.collectFeatureSelector() }
            launch { fragment.collectHeaderTitle() }
            launch { fragment.collectNavigationEvents() }
            launch { fragment.collectRoomsEvents() }
            launch { viewModel.classesRepository.rooms.collect { fragment.roomsAdapter?.submitList(it) } }
        }
    }
}
