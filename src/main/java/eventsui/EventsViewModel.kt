/*
 * A ViewModel built from the current-school use case, the user repository and EventsUseCase; it
 * stores none of them.
 */
package eventsui

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import eventsdomain.EventsUseCase
import user.UserRepository

class EventsViewModel(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
    eventsUseCase: EventsUseCase,
) : ViewModel()
