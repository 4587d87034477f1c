/*
 * Declares the contacts view model, built from the contacts and user repositories, the section
 * mapper and the current-school use case.
 */
package contacts

import androidx.lifecycle.ViewModel
import contactsdata.ContactsRepository
import current.GetCurrentSchoolUseCase
import ui.SectionUIDataMapper
import user.UserRepository

class ContactsViewModel(
    contactsRepository: ContactsRepository,
    sectionUIDataMapper: SectionUIDataMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
) : ViewModel()
