/*
 * Fetches the current section by id straight from the repository's data source, with no day range.
 * Success becomes a LoadedState with its data, and anything else becomes an ErrorState.
 */
package app.dining

import extensions.isSuccess
import repository.DiningRepository
import result.SuccessResult
import state.ErrorState
import state.LoadedState
import usecase.GetCurrentSectionUseCase

internal class GetDiningSectionUseCase(
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val diningRepository: DiningRepository
) {
    suspend operator fun invoke(): Any {
        val result = diningRepository.dataSource.fetchSectionById(getCurrentSectionUseCase().id)
        return if (result.isSuccess()) {
            LoadedState((result as SuccessResult<*>).data)
        } else {
            ErrorState()
        }
    }
}
