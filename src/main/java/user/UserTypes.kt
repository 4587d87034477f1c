/*
 * User and profile types; the profile get and update use cases both build on ProfileRepository.
 */
package user

import current.GetCurrentSchoolUseCase
import settings.UserPreferencesUseCase

class UserRepository

class ProfileRepository

class GetUserUseCase

class UserRolesUseCase

class UserPermissionsUseCase

class GetUserProfileUseCase(school: GetCurrentSchoolUseCase, profiles: ProfileRepository)

class UpdateUserProfileUseCase(preferences: UserPreferencesUseCase, profiles: ProfileRepository)
