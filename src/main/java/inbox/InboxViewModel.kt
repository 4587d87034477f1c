/*
 * A ViewModel taking two SectionUIDataMapper instances and four other dependencies, storing none;
 * MessageMapper and NavigationUseCase are declared here as empty classes.
 */
package inbox

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import ui.SectionUIDataMapper
import user.UserRepository

class InboxViewModel(
    messageMapper: MessageMapper,
    sectionUIDataMapper: SectionUIDataMapper,
    sectionUIDataMapper2: SectionUIDataMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
    navigationUseCase: NavigationUseCase,
) : ViewModel()

class MessageMapper

class NavigationUseCase
