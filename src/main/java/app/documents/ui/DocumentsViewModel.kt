package app.documents.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.branelor.materials.documents.ui.models.DocumentFolder
import documents.DocumentsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the browser shows while it loads: progress, a failure and a message (0 for none). */
data class LoadingState(val isSyncing: Boolean, val isNoConnection: Boolean, @StringRes val message: Int)

/**
 * The documents browser: [folders] is the breadcrumb stack, [currentFolder] the folder shown.
 * [selectedFolderId] is the shown folder's id, -1 for the root and -2 for search results.
 */
class DocumentsViewModel(
    private val documentsRepository: DocumentsRepository,
    private val userRepository: Any,
) : ViewModel() {

    val folderRepository get() = documentsRepository
    val documentRepository get() = documentsRepository
    val folderMapper get() = documentsRepository.mapper

    val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
    val loadingState = MutableStateFlow(LoadingState(isSyncing = false, isNoConnection = false, message = 0))
    val isEmptyState = MutableStateFlow(false)
    val folders = MutableStateFlow<List<DocumentFolder>>(emptyList())
    val currentFolder = MutableStateFlow<DocumentFolder?>(null)
    val selectedFolder: StateFlow<DocumentFolder?> get() = currentFolder
    val selectedFolderId = MutableStateFlow("-1")

    /** Shows or hides progress, with no failure. */
    fun reload(showProgress: Boolean = true, @StringRes message: Int = 0) {
        setLoadingState(showProgress, isNoConnection = false, message)
    }

    fun setLoadingState(isSyncing: Boolean, isNoConnection: Boolean, @StringRes message: Int) {
        loadingState.value = LoadingState(isSyncing, isNoConnection, message)
    }

    fun loadFolder(id: Long) {
        selectedFolderId.value = id.toString()
    }

    /** Replaces the stack's folder with [folder]'s id, or puts [folder] on top. */
    fun mergeFolders(folders: List<DocumentFolder>, folder: DocumentFolder): List<DocumentFolder> {
        val index = folders.indexOfFirst { it.id == folder.id }
        return if (index == -1) folders + folder else folders.toMutableList().apply { set(index, folder) }
    }
}

/** Reloads the root when the shared state changes. */
internal suspend fun fetchFolderCollection(viewModel: DocumentsViewModel) {
    refreshFolders(viewModel, forceLoad = true, showProgress = false)
}
