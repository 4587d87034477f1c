/*
 * Declares the timeline screen's ViewModel, which receives its collaborators through the
 * constructor. These are repositories for auth, timeline, config, notifications and calendar; an
 * Android Context and a permission checker; the school locale and current locale use cases with a
 * locale formatter; feature flags, coroutine dispatchers and a clock; and a SavedStateHandle.
 */
package timeline

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.actions.AuthRepository
import calendarui.CalendarRepository
import clock.ClockProvider
import common.CoroutineDispatchers
import db.TimelineRepository
import locale.GetCurrentLocaleUseCase
import locale.LocaleFormatter
import notificationsettings.NotificationRepository
import permissions.PermissionChecker
import school.SchoolLocaleUseCase
import settings.ConfigRepository
import settings.FeatureFlags

class TimelineViewModel(
    authRepository: AuthRepository,
    timelineRepository: TimelineRepository,
    configRepository: ConfigRepository,
    notificationRepository: NotificationRepository,
    calendarRepository: CalendarRepository,
    context: Context,
    permissionChecker: PermissionChecker,
    schoolLocaleUseCase: SchoolLocaleUseCase,
    featureFlags: FeatureFlags,
    coroutineDispatchers: CoroutineDispatchers,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    localeFormatter: LocaleFormatter,
    savedStateHandle: SavedStateHandle,
    clockProvider: ClockProvider,
) : ViewModel()
