/*
 * Turns taps on the rooms menu's list items into view model actions, chosen by the kind given when
 * the callback is built. Rooms reload through WardSelectionLoader in the view model's scope. Wards
 * become the selected ward and load their rooms. Section items are stored as the selected post
 * before the nav controller opens the matching screen.
 */
package roomsmenu

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.home.feed.PostContent
import app.home.feed.Section
import app.pririlor.rooms.DashboardViewModel
import app.pririlor.rooms.WardSelectionLoader
import app.pririlor.rooms.model.NotificationItem
import app.pririlor.rooms.model.RoomItem
import app.wards.domain.Ward
import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.launch

/** A tapped list item: 0 and 1 a room (selected, then navigated to), 2 a ward, 3 a section (selected, then its screen opened). */
class RoomsMenuItemCallback(private val fragment: RoomsMenuFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val viewModel = fragment.viewModel
        when (kind) {
            // The cast assumes kinds 0 and 1 are only given PostContent items; any other item type
            // throws ClassCastException.
            0, 1 -> viewModel.viewModelScope.launch { WardSelectionLoader(viewModel, RoomItem((item as PostContent).roomId))() }
            2 -> viewModel.showWard((item as Ward).id)
            else -> (item as NotificationItem).post.let { post ->
                viewModel.classesRepository.selectPost(post)
                when (post.section) {
                    Section.STREAMS -> R.id.streamsFragment
                    Section.FORMS -> R.id.roomsFormsFragment
                    Section.CLASSWORK -> R.id.classworkListFragment
                    Section.CLASS_INFO -> R.id.classInfoFragment
                    // The notifications center has no destination, so the null skips navigation
                    // and only the post selection remains.
                    Section.NOTIFICATIONS_CENTER -> null
                }?.let { fragment.findNavController().navigate(it) }
            }
        }
    }
}

/** Makes [wardId] the menu's selected ward and loads its rooms. */
internal fun DashboardViewModel.showWard(wardId: String) = viewModelScope.launch {
    // The selected id changes at once; the rooms load afterwards in the same coroutine.
    selectedWardId.value = wardId
    classesRepository.loadStudentRooms(wardId)
}
