/*
 * Declares the directory view model and its empty repository type; the view model is built from
 * the calendar, user and directory repositories, the current-school, locale, user and profile use
 * cases, a string provider and file storage.
 */
package directory

import androidx.lifecycle.ViewModel
import calendarui.CalendarRepository
import current.GetCurrentSchoolUseCase
import locale.GetCurrentLocaleUseCase
import locale.StringProvider
import permissions.FileStorage
import user.GetUserProfileUseCase
import user.GetUserUseCase
import user.UserRepository

class DirectoryViewModel(
    calendarRepository: CalendarRepository,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
    directoryRepository: DirectoryRepository,
    stringProvider: StringProvider,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    fileStorage: FileStorage,
    getUserProfileUseCase: GetUserProfileUseCase,
    getUserUseCase: GetUserUseCase,
) : ViewModel()

class DirectoryRepository
