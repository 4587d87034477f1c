/*
 * A ViewModel with twelve constructor dependencies: paged list and item loaders, feature flag
 * sources, auth, config, notifications and a SavedStateHandle, among others. The file also
 * declares two empty service classes. The constructor keeps no parameter as a property, so none of
 * them can be reached after construction.
 */
package news

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.actions.AuthRepository
import common.CoroutineDispatchers
import notificationsettings.NotificationRepository
import paging.PagedItemLoader
import paging.PagedListLoader
import settings.ConfigRepository
import settings.FeatureFlagStore
import settings.FeatureFlags
import settings.RemoteConfigFlags
import ui.SharedFactory
import wrappers.ValueHolder

class NewsViewModel(
    featureFlagStore: FeatureFlagStore,
    coroutineDispatchers: CoroutineDispatchers,
    authRepository: AuthRepository,
    valueHolder: ValueHolder,
    configRepository: ConfigRepository,
    sharedFactory: SharedFactory,
    notificationRepository: NotificationRepository,
    remoteConfigFlags: RemoteConfigFlags,
    featureFlags: FeatureFlags,
    savedStateHandle: SavedStateHandle,
    pagedListLoader: PagedListLoader,
    pagedItemLoader: PagedItemLoader,
) : ViewModel()

class NewsService

class BookmarkService
