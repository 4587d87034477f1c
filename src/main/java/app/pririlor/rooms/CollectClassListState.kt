/*
 * Shows each emitted ward list and scrolls to the selected ward.
 */
package app.pririlor.rooms

import com.branelor.pririlor.RoomsMenuFragment

internal suspend fun RoomsMenuFragment.collectClassListState() {
    viewModel.wards.collect { (wards, wardId) ->
        classSelectorAdapter.submitList(wards)
        // indexOfFirst yields -1 when no ward matches wardId.
        binding.rvRoomsMenuList.scrollToPosition(
            wards.indexOfFirst { ward -> ward.id == wardId },
        )
    }
}
