/*
 * The sections screen's ViewModel, given upload state mapping, image resizing, media compression
 * and upload, the preview sections use case and coroutine dispatchers.
 */
package ui

import androidx.lifecycle.ViewModel
import common.CoroutineDispatchers
import imaging.ImageResizer
import media.MediaCompressor
import media.MediaUploader
import preview.PreviewSectionsUseCase
import uploads.UploadStateMapper

class SectionsViewModel(
    uploadStateMapper: UploadStateMapper,
    imageResizer: ImageResizer,
    mediaCompressor: MediaCompressor,
    mediaUploader: MediaUploader,
    previewSectionsUseCase: PreviewSectionsUseCase,
    coroutineDispatchers: CoroutineDispatchers,
) : ViewModel()
