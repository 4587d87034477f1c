/*
 * Declares the chat screen's view model with its dependencies, from the chat repository to the
 * locale use case. None of the parameters is stored as a property, so the view model keeps none of
 * them and adds no behavior.
 */
package chat

import androidx.lifecycle.ViewModel
import app.chat.ChatRepository
import common.CoroutineDispatchers
import common.SharedModule
import locale.GetCurrentLocaleUseCase
import logging.MeasurementClient
import school.SchoolConfigUseCase
import settings.ConfigRepository
import settings.FeatureFlags

class ChatViewModel(
    chatRepository: ChatRepository,
    configRepository: ConfigRepository,
    featureFlags: FeatureFlags,
    coroutineDispatchers: CoroutineDispatchers,
    measurementClient: MeasurementClient,
    schoolConfigUseCase: SchoolConfigUseCase,
    sharedModule: SharedModule,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
) : ViewModel()
