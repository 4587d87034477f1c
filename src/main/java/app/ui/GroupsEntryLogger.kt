/*
 * Emits the fixed event "Enter Groups" on the view model's screenEvents flow.
 */
package app.ui

import app.session.UserSession

internal suspend fun logGroupsEntry(viewModel: GroupsViewModel) {
    viewModel.screenEvents.emit(
        UserSession("Enter Groups", false)
    )
}
