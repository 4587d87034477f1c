package roomsmenu

import androidx.lifecycle.viewModelScope
import app.home.feed.PostContent
import app.pririlor.rooms.DashboardViewModel
import app.pririlor.rooms.WardSelectionLoader
import app.pririlor.rooms.model.NotificationItem
import app.pririlor.rooms.model.RoomItem
import app.wards.domain.Ward
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.launch

/** A tapped list item: 0 and 1 a room (selected, then navigated to), 2 a ward, 3 a section. */
class RoomsMenuItemCallback(private val fragment: RoomsMenuFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val viewModel = fragment.viewModel
        when (kind) {
            0, 1 -> viewModel.viewModelScope.launch { WardSelectionLoader(viewModel, RoomItem((item as PostContent).roomId))() }
            2 -> viewModel.showWard((item as Ward).id)
            else -> viewModel.classesRepository.selectPost((item as NotificationItem).post)
        }
    }
}

/** Makes [wardId] the menu's selected ward and loads its rooms. */
internal fun DashboardViewModel.showWard(wardId: String) = viewModelScope.launch {
    selectedWardId.value = wardId
    classesRepository.loadStudentRooms(wardId)
}
