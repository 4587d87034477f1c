/*
 * Upload types: the attachment repository and uploader, a media cache and an upload state mapper.
 */
package uploads

class AttachmentRepository

class AttachmentUploader

class MediaCache

class UploadStateMapper
