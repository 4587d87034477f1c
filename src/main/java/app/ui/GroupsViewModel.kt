package app.ui

import androidx.lifecycle.ViewModel
import app.session.UserSession
import kotlinx.coroutines.flow.MutableSharedFlow

/** The groups screen's view model: screenEvents carries its analytics events. */
class GroupsViewModel : ViewModel() {
    /**
     * No replay or buffer: an event emitted while nothing collects is dropped.
     */
    val screenEvents = MutableSharedFlow<UserSession>()
}
