package Dj

import com.branelor.materials.documents.ui.models.DocumentFolder
import documents.FolderContent

/** The documents folder mapper, with a kind id (DocumentsRepository gets kind 1). */
class DocumentFolderMapper(val kind: Int) {

    /** A folder without an id (the root) gets id -1, the root's id in the browser. */
    fun toDocumentFolder(payload: FolderContent, deletedDocument: Boolean): DocumentFolder =
        DocumentFolder(payload.id ?: -1L, payload.name, payload.folders, payload.documents, deletedDocument)
}
