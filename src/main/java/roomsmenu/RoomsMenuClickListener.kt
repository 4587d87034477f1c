package roomsmenu

import android.view.View
import androidx.lifecycle.viewModelScope
import app.pririlor.rooms.LogoutFlow
import app.pririlor.rooms.WardSelectionLoader
import app.pririlor.rooms.model.RoomItem
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.launch

/**
 * 0 the toggle and 1 the title or chevron open or close the dropdown; 2 the floating button opens
 * the session's room again; 3 the action button signs out, then tells the UI.
 */
class RoomsMenuClickListener(private val fragment: RoomsMenuFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        when (kind) {
            // Flips the dropdown from its current checked state, so toggle and title act alike.
            0, 1 -> fragment.updateDropdownState(!fragment.binding.ctvRoomsMenuDropdown.isChecked)
            // An empty room id means no room yet, and the tap does nothing.
            2 -> viewModel.roomId.value.takeIf { it.isNotEmpty() }?.let { roomId ->
                viewModel.viewModelScope.launch { WardSelectionLoader(viewModel, RoomItem(roomId))() }
            }
            else -> viewModel.viewModelScope.launch {
                // Every kind other than 0, 1 and 2 signs out.
                LogoutFlow(viewModel)()
                // Emitted only after the logout flow returns, so the UI hears of a finished
                // sign-out.
                viewModel._uiEvents.emit(Unit)
            }
        }
    }
}
