/*
 * Declares the content view model, built from the auth, config, feed and notification
 * repositories, the feature flags and the coroutine dispatchers.
 */
package content

import androidx.lifecycle.ViewModel
import app.auth.actions.AuthRepository
import common.CoroutineDispatchers
import feed.FeedRepository
import notificationsettings.NotificationRepository
import settings.ConfigRepository
import settings.FeatureFlags

class ContentViewModel(
    authRepository: AuthRepository,
    coroutineDispatchers: CoroutineDispatchers,
    featureFlags: FeatureFlags,
    configRepository: ConfigRepository,
    feedRepository: FeedRepository,
    notificationRepository: NotificationRepository,
) : ViewModel()
