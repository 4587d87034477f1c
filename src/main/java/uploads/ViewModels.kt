/*
 * Declares three upload ViewModels that differ in the dependencies their constructors take. One
 * starts uploads, one tracks their progress, and an editor combines media picking, camera,
 * compression, resizing, school settings and config, and locale.
 */
package uploads

import androidx.lifecycle.ViewModel
import camera.CameraHelper
import clock.ClockProvider
import common.CoroutineDispatchers
import imaging.ImageResizer
import locale.GetCurrentLocaleUseCase
import media.MediaCompressor
import media.MediaMapper
import media.MediaPicker
import media.MediaUploader
import school.SchoolConfigUseCase
import school.SchoolLocaleUseCase
import school.SchoolSettingsUseCase
import settings.ConfigRepository
import settings.FeatureFlags
import taskdata.TaskRepository
import tracking.EventLogger
import ui.SectionUIDataMapper
import ui.SharedFactory

/**
 * Takes two ClockProvider parameters, clockProvider and clockProvider2, which callers pass
 * separately.
 */
class UploadsViewModel(
    attachmentUploader: AttachmentUploader,
    clockProvider: ClockProvider,
    imageResizer: ImageResizer,
    configRepository: ConfigRepository,
    clockProvider2: ClockProvider,
    coroutineDispatchers: CoroutineDispatchers,
    eventLogger: EventLogger,
    featureFlags: FeatureFlags,
) : ViewModel()

/**
 * Needs only the attachment repository, the state mapper and dispatchers.
 */
class UploadProgressViewModel(
    attachmentRepository: AttachmentRepository,
    uploadStateMapper: UploadStateMapper,
    coroutineDispatchers: CoroutineDispatchers,
) : ViewModel()

/**
 * Takes MediaCompressor twice, as mediaCompressor and mediaCompressor2, besides its other
 * dependencies.
 */
class UploadEditorViewModel(
    attachmentRepository: AttachmentRepository,
    mediaUploader: MediaUploader,
    mediaPicker: MediaPicker,
    configRepository: ConfigRepository,
    taskRepository: TaskRepository,
    uploadStateMapper: UploadStateMapper,
    imageResizer: ImageResizer,
    cameraHelper: CameraHelper,
    clockProvider: ClockProvider,
    sectionUIDataMapper: SectionUIDataMapper,
    mediaMapper: MediaMapper,
    mediaCompressor: MediaCompressor,
    schoolSettingsUseCase: SchoolSettingsUseCase,
    schoolConfigUseCase: SchoolConfigUseCase,
    schoolLocaleUseCase: SchoolLocaleUseCase,
    eventLogger: EventLogger,
    sharedFactory: SharedFactory,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    coroutineDispatchers: CoroutineDispatchers,
    mediaCompressor2: MediaCompressor,
) : ViewModel()
