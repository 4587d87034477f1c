/*
 * A ViewModel taking an attachment repository and an upload state mapper, storing neither.
 */
package gallery

import androidx.lifecycle.ViewModel
import uploads.AttachmentRepository
import uploads.UploadStateMapper

class GalleryViewModel(attachmentRepository: AttachmentRepository, uploadStateMapper: UploadStateMapper) : ViewModel()
