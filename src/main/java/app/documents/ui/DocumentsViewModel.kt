package app.documents.ui

import android.net.ConnectivityManager
import android.net.Network
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.models.DocumentFolder
import documents.DocumentsRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the browser shows while it loads: progress, a failure and a message (0 for none). */
data class LoadingState(val isSyncing: Boolean, val isNoConnection: Boolean, @StringRes val message: Int)

/**
 * The documents browser: [folders] is the breadcrumb stack, [currentFolder] the folder shown.
 * [selectedFolderId] is the shown folder's id, -1 for the root and -2 for search results.
 */
class DocumentsViewModel(
    private val documentsRepository: DocumentsRepository,
    private val userRepository: Any,
    connectivityManager: ConnectivityManager,
) : ViewModel() {

    /**
     * These are aliases: folder and document calls both go to the one DocumentsRepository.
     */
    val folderRepository get() = documentsRepository
    val documentRepository get() = documentsRepository
    val folderMapper get() = documentsRepository.mapper

    /** Whether the device has a network: its state now, then each change the system reports. */
    @Suppress("DEPRECATION")
    val isOnline: StateFlow<Boolean> = callbackFlow {
        // trySend never suspends inside the system callback. A value that doesn't fit the buffer
        // is dropped, and stateIn keeps only the latest anyway.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // Eagerly starts collection at construction, so registration happens then. awaitClose
        // unregisters the callback when viewModelScope is cancelled.
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, connectivityManager.activeNetworkInfo?.isConnected == true)
    /**
     * A message of 0 means none.
     */
    val loadingState = MutableStateFlow(LoadingState(isSyncing = false, isNoConnection = false, message = 0))
    val isEmptyState = MutableStateFlow(false)
    val folders = MutableStateFlow<List<DocumentFolder>>(emptyList())
    val currentFolder = MutableStateFlow<DocumentFolder?>(null)
    val selectedFolder: StateFlow<DocumentFolder?> get() = currentFolder
    /**
     * Kept as a string, so the root (-1) and search results (-2) fit the same field as folder ids.
     */
    val selectedFolderId = MutableStateFlow("-1")

    /** Shows or hides progress, with no failure. */
    fun reload(showProgress: Boolean = true, @StringRes message: Int = 0) {
        setLoadingState(showProgress, isNoConnection = false, message)
    }

    fun setLoadingState(isSyncing: Boolean, isNoConnection: Boolean, @StringRes message: Int) {
        loadingState.value = LoadingState(isSyncing, isNoConnection, message)
    }

    /**
     * Selects folder [id]. Going back to a folder of the stack that is not the one selected (the
     * stack ends with it and it is shown) reloads it, the root through [refreshFolders]; a fetch
     * selecting the folder it just loaded sends nothing more.
     */
    fun loadFolder(id: Long) {
        // All three must hold. Example: the stack is [root, 5], folder 5 is shown and -2 (search)
        // is selected; loadFolder(5) then reloads 5.
        val goingBack = selectedFolderId.value != id.toString() && currentFolder.value?.id == id && folders.value.lastOrNull()?.id == id
        // Set before launching, so a second call for the same id is not taken as going back.
        selectedFolderId.value = id.toString()
        if (goingBack) {
            viewModelScope.launch { if (id == -1L) refreshFolders(this@DocumentsViewModel, forceLoad = true, showProgress = true) else fetchFolder(this@DocumentsViewModel, id) }
        }
    }

    /** Replaces the stack's folder with [folder]'s id, or puts [folder] on top. */
    fun mergeFolders(folders: List<DocumentFolder>, folder: DocumentFolder): List<DocumentFolder> {
        // Example: with stack [1, 4, 7], folder 4 replaces the entry in place, and folder 9 gives
        // [1, 4, 7, 9]. Only the first match is replaced.
        val index = folders.indexOfFirst { it.id == folder.id }
        return if (index == -1) folders + folder else folders.toMutableList().apply { set(index, folder) }
    }
}

/** Reloads the root when the shared state changes. */
internal suspend fun fetchFolderCollection(viewModel: DocumentsViewModel) {
    // No progress is shown for this background reload.
    refreshFolders(viewModel, forceLoad = true, showProgress = false)
}
