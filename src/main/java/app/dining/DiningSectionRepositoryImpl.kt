/*
 * Asks the repository for the current section's dining data with optional day-range arguments. It
 * wraps the outcome as a LoadedState holding the data or as an ErrorState.
 */
package app.dining

import extensions.isSuccess
import repository.DiningRepository
import result.SuccessResult
import state.ErrorState
import state.LoadedState
import usecase.GetCurrentSectionUseCase

internal class DiningSectionRepositoryImpl(
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val diningRepository: DiningRepository
) : DiningSectionRepository {

    override suspend fun fetchSection(daysToFetch: Long?, daysBefore: Int?, daysAfter: Int?): Any {
        val result = diningRepository.getSection(
            getCurrentSectionUseCase().id,
            daysToFetch,
            daysBefore,
            daysAfter
        )
        return if (result.isSuccess()) {
            // The cast relies on isSuccess having confirmed a SuccessResult, and the data is
            // passed on untyped.
            LoadedState((result as SuccessResult<*>).data)
        } else {
            ErrorState()
        }
    }
}
