package app.ui

import androidx.lifecycle.ViewModel
import app.session.UserSession
import kotlinx.coroutines.flow.MutableSharedFlow

class GroupsViewModel : ViewModel() {
    val screenEvents = MutableSharedFlow<UserSession>()
}
