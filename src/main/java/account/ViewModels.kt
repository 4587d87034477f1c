/*
 * Declares the account screens' view models and two empty consent classes. Each view model extends
 * ViewModel and takes its collaborators as constructor parameters; most take AuthRepository, whose
 * stored user id and token back sign-in and sign-out. ProfileViewModel depends on
 * ConsentRepository and ConsentChecker, both declared at the end of this file.
 */
package account

import androidx.lifecycle.ViewModel
import app.auth.actions.AuthRepository
import common.CoroutineDispatchers
import current.GetCurrentSchoolUseCase
import locale.GetCurrentLocaleUseCase
import locale.StringProvider
import logging.LogWriter
import mapping.ResultMapper
import permissions.FileStorage
import permissions.PermissionChecker
import settings.CachedUserPreferencesUseCase
import settings.ConfigRepository
import settings.UserPreferencesUseCase
import ui.SectionUIDataMapper
import user.GetUserUseCase
import user.UpdateUserProfileUseCase
import wrappers.ValueHolder

class AccountViewModel(authRepository: AuthRepository) : ViewModel()

class SignInViewModel(authRepository: AuthRepository) : ViewModel()

class SignOutViewModel(authRepository: AuthRepository) : ViewModel()

class ProfileViewModel(
    resultMapper: ResultMapper,
    fileStorage: FileStorage,
    authRepository: AuthRepository,
    getUserUseCase: GetUserUseCase,
    permissionChecker: PermissionChecker,
    stringProvider: StringProvider,
    consentRepository: ConsentRepository,
    consentChecker: ConsentChecker,
) : ViewModel()

/**
 * Two SectionUIDataMapper and two ValueHolder parameters share a type, so callers must pass them
 * in this order; swapping a pair still compiles.
 */
class AccountSettingsViewModel(
    authRepository: AuthRepository,
    configRepository: ConfigRepository,
    resultMapper: ResultMapper,
    sectionUIDataMapper: SectionUIDataMapper,
    fileStorage: FileStorage,
    sectionUIDataMapper2: SectionUIDataMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    stringProvider: StringProvider,
    valueHolder: ValueHolder,
    permissionChecker: PermissionChecker,
    getUserUseCase: GetUserUseCase,
    userPreferencesUseCase: UserPreferencesUseCase,
    logWriter: LogWriter,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    valueHolder2: ValueHolder,
    cachedUserPreferencesUseCase: CachedUserPreferencesUseCase,
    updateUserProfileUseCase: UpdateUserProfileUseCase,
    coroutineDispatchers: CoroutineDispatchers,
) : ViewModel()

class ChangePasswordViewModel(authRepository: AuthRepository, resultMapper: ResultMapper) : ViewModel()

/**
 * ConsentChecker and ConsentRepository carry no state; SingletonImpl's consentChecker() and
 * consentRepository() build a new one on each call.
 */
class ConsentChecker

class ConsentRepository
