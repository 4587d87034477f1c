/*
 * Wraps a direction in NavigateTo and then in UserSession, and emits it on the view model's events
 * flow.
 */
package app.ui

import androidx.navigation.NavDirections
import app.navigation.NavigateTo
import app.session.UserSession

internal suspend fun NavigationViewModel.emitDirection(direction: NavDirections) {
    events.emit(
        UserSession(NavigateTo(direction), false)
    )
}
