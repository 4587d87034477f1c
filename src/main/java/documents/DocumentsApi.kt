package documents

import retrofit2.http.GET
import retrofit2.http.Query

/** The documents API: a folder's content (the root without a folder id) and search. */
interface DocumentsApi {
    /**
     * A null folderId leaves folder_id out of the request, which asks for the root.
     */
    @GET("documents/folders")
    suspend fun getFolder(@Query("folder_id") folderId: String?): FolderContent

    @GET("documents/search")
    suspend fun search(@Query("folder_id") folderId: String, @Query("query") query: String): FolderContent
}

/** A folder's content; the root has no id. Defaults apply to fields missing from the JSON. */
class FolderContent(
    val id: Long? = null,
    val name: String? = null,
    val folders: List<FolderItem> = emptyList(),
    val documents: List<DocumentItem> = emptyList(),
)

/**
 * An id missing from the JSON reads as 0.
 */
data class FolderItem(val id: Long = 0, val name: String? = null)

data class DocumentItem(val id: Long = 0, val name: String? = null, val url: String? = null)
