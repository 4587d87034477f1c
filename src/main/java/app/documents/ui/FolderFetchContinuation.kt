/*
 * Refetches one folder by id, passing the current online flag, then maps it with deletedDocument
 * false, merges it into folders and makes it the current folder; on error it reports no connection
 * and sets empty state from whether folders is empty.
 */
package app.documents.ui

import extensions.isError
import results.Success

/**
 * Refetches the folder referenced by [folderId] and merges it into `folders`.
 */
internal suspend fun fetchFolder(viewModel: DocumentsViewModel, folderId: Long) {
    viewModel.reload()

    val result = viewModel.folderRepository.fetch(folderId.toString(), viewModel.isOnline.value)
    if (result.isError()) {
        viewModel.setLoadingState(isSyncing = false, isNoConnection = true, R.string.fetch_folders_error)
        viewModel.isEmptyState.emit(viewModel.folders.value.isEmpty())
        return
    }

    viewModel.reload(false, 0)

    val updatedFolders = viewModel.folders.value
    // The cast holds because the error branch above has already returned.
    val payload = (result as Success).data
    val folder = viewModel.folderMapper.toDocumentFolder(payload, deletedDocument = false)

    viewModel.loadFolder(folder.id)
    viewModel.folders.emit(viewModel.mergeFolders(updatedFolders, folder))
    viewModel.isEmptyState.emit(false)
    viewModel.currentFolder.emit(folder)
}
