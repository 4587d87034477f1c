/*
 * A ViewModel taking PollsMenuUseCase, a SharedModule, the current-school use case and the user
 * repository; PollsMenuUseCase is an empty class.
 */
package polls

import androidx.lifecycle.ViewModel
import common.SharedModule
import current.GetCurrentSchoolUseCase
import user.UserRepository

class PollsViewModel(
    pollsMenuUseCase: PollsMenuUseCase,
    sharedModule: SharedModule,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
) : ViewModel()

class PollsMenuUseCase
