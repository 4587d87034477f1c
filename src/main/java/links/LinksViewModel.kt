/*
 * A ViewModel taking LinksRepository, a section mapper, the current-school use case and the user
 * repository; LinksRepository is an empty class.
 */
package links

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import ui.SectionUIDataMapper
import user.UserRepository

class LinksViewModel(
    linksRepository: LinksRepository,
    sectionUIDataMapper: SectionUIDataMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
) : ViewModel()

class LinksRepository
