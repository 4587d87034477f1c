/*
 * Declares the launcher and splash view models, each a ViewModel built from injected dependencies:
 * the launcher from mappers, logging, locale, permission and auth, and the splash from auth and
 * file storage.
 */
package start

import androidx.lifecycle.ViewModel
import app.auth.actions.AuthRepository
import locale.GetCurrentLocaleUseCase
import logging.LogWriter
import mapping.ResultMapper
import permissions.FileStorage
import permissions.PermissionRequester
import ui.SectionUIDataMapper

class LauncherViewModel(
    resultMapper: ResultMapper,
    sectionUIDataMapper: SectionUIDataMapper,
    logWriter: LogWriter,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    permissionRequester: PermissionRequester,
    authRepository: AuthRepository,
) : ViewModel()

class SplashViewModel(authRepository: AuthRepository, fileStorage: FileStorage) : ViewModel()
