/*
 * Searches the selected folder for the query and turns the results into a folder that becomes
 * current and is merged into the navigation stack. A search error sets the no-connection state,
 * while a result with no folders and no documents shows documents_no_search_results without the
 * no-connection flag. The two success branches differ in the deletedDocument flag passed to the
 * mapper and in how empty state is set.
 */
package app.documents.ui

import extensions.isError
import results.Success
import utils.orZero

/**
 * Searches the selected folder for [searchQuery] and merges the results into
 * the folder navigation stack.
 */
internal suspend fun updateFolders(viewModel: DocumentsViewModel, searchQuery: String) {
    val selectedFolder = viewModel.selectedFolder.value
    // With no selected folder, calling toString on the null id gives the string "null", and that
    // string is passed to search.
    val folderId = selectedFolder?.id.toString()
    val isOnline = viewModel.isOnline.value

    val result = viewModel.documentRepository.search(folderId, searchQuery, isOnline)
    if (result.isError()) {
        viewModel.isEmptyState.emit(viewModel.folders.value.isEmpty())
        viewModel.setLoadingState(isSyncing = false, isNoConnection = true, R.string.fetch_documents_error)
        return
    }

    if ((result as Success).data.folders.isEmpty() && result.data.documents.isEmpty()) {
        viewModel.isEmptyState.emit(true)
        viewModel.setLoadingState(isSyncing = false, isNoConnection = false, R.string.documents_no_search_results)
        return
    }

    viewModel.reload(false)

    val updatedFolders = viewModel.folders.value
    // The branch is chosen by selectedFolderId, but the mapped folder still takes its id and name
    // from selectedFolder, and orZero turns a missing id into 0.
    val selectedFolderId = viewModel.selectedFolderId.value.toLong()
    if (selectedFolderId != -1L) {
        val payload = (result as Success).data
        val updatedFolder = viewModel.folderMapper.toDocumentFolder(payload, deletedDocument = false)
        updatedFolder.id = viewModel.selectedFolder.value?.id.orZero()
        updatedFolder.folderName = viewModel.selectedFolder.value?.folderName

        viewModel.loadFolder(-2)
        viewModel.isEmptyState.emit(false)
        viewModel.currentFolder.emit(updatedFolder)
        viewModel.folders.emit(viewModel.mergeFolders(updatedFolders, updatedFolder))
        return
    }

    // No folder id is selected:  map the results as a root folder.
    val payload = (result as Success).data
    val updatedFolder = viewModel.folderMapper.toDocumentFolder(payload, deletedDocument = true)
    updatedFolder.id = viewModel.selectedFolder.value?.id.orZero()
    updatedFolder.folderName = viewModel.selectedFolder.value?.folderName

    viewModel.loadFolder(-2)
    // Here empty state depends on the mapped documents and the current list, whereas the branch
    // above always sets it to false.
    viewModel.isEmptyState.emit(updatedFolder.documents.isEmpty() && viewModel.folders.value.isEmpty())
    viewModel.currentFolder.emit(updatedFolder)
    viewModel.folders.emit(viewModel.mergeFolders(viewModel.folders.value, updatedFolder))
}
