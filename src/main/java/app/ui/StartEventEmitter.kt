/*
 * Wraps NavigateBack in UserSession and emits it on the events flow.
 */
package app.ui

import app.navigation.NavigateBack
import app.session.UserSession

internal suspend fun NavigationViewModel.sendStartEvent() {
    events.emit(
        UserSession(NavigateBack, false)
    )
}
