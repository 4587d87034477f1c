/*
 * Three ViewModels and two empty repository classes. HomeViewModel takes the most dependencies:
 * both repositories, config, clock, file storage, dispatchers, flags, the current school and the
 * user repository. No constructor here stores its parameters, so every class in the file is
 * stateless.
 */
package home

import androidx.lifecycle.ViewModel
import clock.ClockProvider
import common.CoroutineDispatchers
import current.GetCurrentSchoolUseCase
import json.JsonParser
import logging.LogWriter
import permissions.FileStorage
import settings.ConfigRepository
import settings.FeatureFlags
import user.UserRepository

class HomeContentViewModel(
    logWriter: LogWriter,
    clockProvider: ClockProvider,
    jsonParser: JsonParser,
) : ViewModel()

class HomeBannerViewModel(configRepository: ConfigRepository) : ViewModel()

class HomeViewModel(
    configRepository: ConfigRepository,
    homeRepository: HomeRepository,
    homeWidgetsRepository: HomeWidgetsRepository,
    clockProvider: ClockProvider,
    fileStorage: FileStorage,
    coroutineDispatchers: CoroutineDispatchers,
    featureFlags: FeatureFlags,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
) : ViewModel()

class HomeRepository

class HomeWidgetsRepository
