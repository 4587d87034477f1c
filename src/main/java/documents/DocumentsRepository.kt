/*
 * Fetches a folder or runs a search through the API and wraps the answer in an Outcome; both go
 * through call, which returns Failure with an IOException when offline and turns any thrown
 * Exception into Failure.
 */
package documents

import Dj.DocumentFolderMapper
import java.io.IOException
import results.Failure
import results.Outcome
import results.Success

/** Folders and search through [api]; [mapper] turns what it gives into the browser's folders. */
class DocumentsRepository(val mapper: DocumentFolderMapper, private val api: DocumentsApi) {

    suspend fun fetch(folderId: String?, isOnline: Boolean): Outcome<FolderContent> =
        call(isOnline) { api.getFolder(folderId) }

    suspend fun search(folderId: String, query: String, isOnline: Boolean): Outcome<FolderContent> =
        call(isOnline) { api.search(folderId, query) }

    private suspend fun call(isOnline: Boolean, request: suspend () -> FolderContent): Outcome<FolderContent> {
        if (!isOnline) return Failure(IOException("No connection"))
        return try {
            Success(request())
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
