/*
 * Base view model that turns navigation requests into UserSession events on a shared flow. Each
 * emit is launched in viewModelScope, so callers don't need to suspend.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.session.UserSession
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel base class providing navigation event emission.
 */
abstract class NavigationViewModel : ViewModel() {

    /**
     * With no replay or buffer, emit waits for the current collectors, and an event sent while
     * nothing collects is lost.
     */
    val events = MutableSharedFlow<UserSession>()

    fun navigate(direction: NavDirections) {
        viewModelScope.launch { emitDirection(direction) }
    }

    fun emitStartEvent() {
        viewModelScope.launch { sendStartEvent() }
    }
}
