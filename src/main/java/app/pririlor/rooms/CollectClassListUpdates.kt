/*
 * Pushes each rooms list into the dropdown adapter, then shows the empty-state text or the class
 * selector, feature title and feature list, never both.
 */
package app.pririlor.rooms

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.launch

internal suspend fun RoomsMenuFragment.collectClassListUpdates() {
    viewModel.classesRepository.rooms.collect { posts ->
        roomsDropdownAdapter.submitList(posts)

        val isEmpty = posts.isEmpty()
        binding.tvRoomsMenuEmptyClasses.isVisible = isEmpty
        binding.clSelectClassWrapper.isVisible = !isEmpty
        binding.tvFeatureTitle.isVisible = !isEmpty
        binding.rvRoomsMenuClassFeatureSelector.isVisible = !isEmpty
        // Launched on the view lifecycle scope, so this collector doesn't wait for the update.
        viewLifecycleOwner.lifecycleScope.launch { updateFeatureVisibility(isEmpty) }
    }
}
