/*
 * Logs out, then clears classes repository data and runs the clear-info use case.
 */
package app.pririlor.rooms

internal class LogoutFlow(private val viewModel: DashboardViewModel) {
    suspend operator fun invoke() {
        viewModel.authAppRepository.logout()
        viewModel.classesRepository.clear()
        viewModel.clearInfoDataUseCase()
    }
}
