/*
 * Forwards every emitted UI event to handleUiEvent, in emission order.
 */
package app.pririlor.rooms

import com.branelor.pririlor.RoomsMenuFragment

internal suspend fun RoomsMenuFragment.collectRoomsEvents() {
    viewModel.uiEvents.collect { event -> handleUiEvent(event) }
}
