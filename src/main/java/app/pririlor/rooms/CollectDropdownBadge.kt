package app.pririlor.rooms

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment

/**
 * The badge's visibility follows the has-badges flag directly on every emission.
 */
internal suspend fun RoomsMenuFragment.collectDropdownBadge() {
    viewModel.hasBadges.collect { isVisible ->
        binding.vRoomsMenuSelectClassDropdownBadge.isVisible = isVisible
    }
}
