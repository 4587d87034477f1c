/*
 * Four media classes: MediaPicker is empty, while the mapper, uploader and compressor take
 * attachment, cache, dispatcher or uploader dependencies without storing them.
 */
package media

import common.CoroutineDispatchers
import ui.SectionUIDataMapper
import uploads.AttachmentRepository
import uploads.AttachmentUploader
import uploads.MediaCache

class MediaPicker

class MediaMapper(attachments: AttachmentRepository, mapper: SectionUIDataMapper)

class MediaUploader(attachments: AttachmentRepository, cache: MediaCache, dispatchers: CoroutineDispatchers)

/** A merged compressor; [kind] is its R8 merge tag. */
class MediaCompressor(uploader: AttachmentUploader, kind: Int)
