package app.ui

import app.directions.Direction
import app.navigation.NavigateTo
import app.session.UserSession

/**
 * Wraps the direction in NavigateTo and suspends until events accepts it.
 */
internal suspend fun NavigationViewModel.emitDirection(direction: Direction) {
    events.emit(
        UserSession(NavigateTo(direction), false)
    )
}
