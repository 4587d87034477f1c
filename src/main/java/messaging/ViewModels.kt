/*
 * Two ViewModels that share ConversationQuery and ContentItemMapper. ConversationsViewModel also
 * takes a SavedStateHandle. ConversationViewModel also takes the Application, auth, config,
 * attachment, school, task and sync dependencies, and dispatchers.
 */
package messaging

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.actions.AuthRepository
import common.CoroutineDispatchers
import content.ContentItemMapper
import messagingdata.ConversationQuery
import school.SchoolConfigUseCase
import school.SchoolSettingsUseCase
import settings.ConfigRepository
import sync.SyncRepository
import taskdata.TaskRepository
import uploads.AttachmentRepository

class ConversationsViewModel(
    conversationQuery: ConversationQuery,
    contentItemMapper: ContentItemMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel()

/**
 * It extends ViewModel, not AndroidViewModel, so the Application arrives as an ordinary
 * constructor parameter; none of the eleven parameters is stored.
 */
class ConversationViewModel(
    application: Application,
    authRepository: AuthRepository,
    conversationQuery: ConversationQuery,
    configRepository: ConfigRepository,
    attachmentRepository: AttachmentRepository,
    schoolConfigUseCase: SchoolConfigUseCase,
    schoolSettingsUseCase: SchoolSettingsUseCase,
    contentItemMapper: ContentItemMapper,
    taskRepository: TaskRepository,
    syncRepository: SyncRepository,
    coroutineDispatchers: CoroutineDispatchers,
) : ViewModel()
