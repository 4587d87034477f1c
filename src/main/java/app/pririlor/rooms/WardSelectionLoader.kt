/*
 * Used when a room item is picked. The ward is switched and its student rooms reloaded only when
 * the repository's current ward differs from selectedWardId. A failed lookup skips that sync but
 * still selects the room.
 */
package app.pririlor.rooms

import androidx.lifecycle.viewModelScope
import app.pririlor.rooms.model.RoomItem
import app.core.result.Outcome
import kotlinx.coroutines.launch

/**
 * Limpa os itens de seção, sincroniza a ward atual quando houver uma selecionada
 * e seleciona a sala do item.
 */
internal class WardSelectionLoader(
    private val viewModel: DashboardViewModel,
    private val room: RoomItem
) {
    suspend operator fun invoke() {
        // Cleared before any ward sync or room selection, so old items never sit beside the new
        // room.
        viewModel._sectionItems.value = emptyList()

        val currentWardId = viewModel.selectedWardId.value
        if (currentWardId != null) {
            when (val result = viewModel.getCurrentWardUseCase()) {
                is Outcome.Failure -> Unit
                is Outcome.Success -> {
                    if (result.data.id != currentWardId) {
                        viewModel.setCurrentWardUseCase(currentWardId)
                        viewModel.classesRepository.loadStudentRooms(currentWardId)
                    }
                    Outcome.Success(Unit)
                }
            }
        }

        viewModel.classesRepository.selectRoom(room.id)
        // Emitting inside a new coroutine keeps invoke from suspending on collectors of the
        // unbuffered shared flow.
        viewModel.viewModelScope.launch { viewModel._navigationEvents.emit(Unit) }
    }
}
