/*
 * Declares the submissions screen's ViewModel, constructed from auth, config and feature flags,
 * the four draft repositories (drafts, attachments, history and sync), a clock provider and
 * coroutine dispatchers.
 */
package submissions

import androidx.lifecycle.ViewModel
import app.auth.actions.AuthRepository
import clock.ClockProvider
import common.CoroutineDispatchers
import drafts.DraftAttachmentsRepository
import drafts.DraftHistoryRepository
import drafts.DraftSyncRepository
import drafts.DraftsRepository
import settings.ConfigRepository
import settings.FeatureFlags

class SubmissionsViewModel(
    authRepository: AuthRepository,
    configRepository: ConfigRepository,
    draftsRepository: DraftsRepository,
    draftAttachmentsRepository: DraftAttachmentsRepository,
    draftHistoryRepository: DraftHistoryRepository,
    draftSyncRepository: DraftSyncRepository,
    clockProvider: ClockProvider,
    coroutineDispatchers: CoroutineDispatchers,
    featureFlags: FeatureFlags,
) : ViewModel()
