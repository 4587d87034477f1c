/*
 * A ViewModel taking file storage and user, current-school, cached preference and permission use
 * cases without storing them; NotificationRepository is declared here as an empty class.
 */
package notificationsettings

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import permissions.FileStorage
import settings.CachedUserPreferencesUseCase
import user.GetUserUseCase
import user.UserPermissionsUseCase

class NotificationSettingsViewModel(
    fileStorage: FileStorage,
    getUserUseCase: GetUserUseCase,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    cachedUserPreferencesUseCase: CachedUserPreferencesUseCase,
    userPermissionsUseCase: UserPermissionsUseCase,
) : ViewModel()

class NotificationRepository
