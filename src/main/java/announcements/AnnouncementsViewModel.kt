/*
 * A ViewModel built from a message mapper, two section mappers of one type, the current school,
 * the user repository and navigation.
 */
package announcements

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import inbox.MessageMapper
import inbox.NavigationUseCase
import ui.SectionUIDataMapper
import user.UserRepository

class AnnouncementsViewModel(
    messageMapper: MessageMapper,
    sectionUIDataMapper: SectionUIDataMapper,
    sectionUIDataMapper2: SectionUIDataMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
    navigationUseCase: NavigationUseCase,
) : ViewModel()
