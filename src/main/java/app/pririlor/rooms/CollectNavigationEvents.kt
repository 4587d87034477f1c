package app.pririlor.rooms

import androidx.navigation.fragment.findNavController
import com.branelor.pririlor.RoomsMenuFragment

/**
 * Collects until the calling coroutine is cancelled, acting on each refresh event only when a
 * destination is pending.
 */
internal suspend fun RoomsMenuFragment.collectNavigationEvents() {
    viewModel.navigationEvents.collect {
        val navController = findNavController()
        // Closes the menu only when it sits over another screen: as the start it has nothing under it.
        if (navController.previousBackStackEntry != null && navController.popBackStack()) {
            return@collect
        }

        // Navigate to the pending destination once, then clear it
        viewModel.destination
            ?.takeIf { RoomDestinations.isValid(it) }
            ?.let { destination ->
                viewModel.destination = null
                // Clearing the saved copy as well keeps a restored state from navigating to the
                // same destination again.
                viewModel.savedStateHandle["destination"] = null
                navController.navigate(destination, null, null, null)
            }
    }
}
