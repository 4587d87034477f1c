/*
 * Loads the root folder by fetching with a null id, but only when folders is empty or forceLoad is
 * set, clearing folders first. A fetch error sets the no-connection loading state with
 * fetch_documents_error. A payload with no folders and no documents does the same and also sets
 * empty state to true. On success the mapped root folder is merged into folders and becomes the
 * current folder.
 */
package app.documents.ui

import extensions.isError
import extensions.orFalse
import results.Success

/**
 * Loads the root folder; skipped when folders are already loaded unless
 * [forceLoad] is set.
 */
internal suspend fun refreshFolders(viewModel: DocumentsViewModel, forceLoad: Boolean, showProgress: Boolean) {
    if (!viewModel.folders.value.isNullOrEmpty() && !forceLoad) {
        return
    }

    viewModel.folders.emit(emptyList())
    viewModel.reload(showProgress)

    val result = viewModel.folderRepository.fetch(null, viewModel.isOnline.value)
    if (result.isError()) {
        viewModel.isEmptyState.emit(viewModel.folders.value.isEmpty())
        viewModel.setLoadingState(isSyncing = false, isNoConnection = true, R.string.fetch_documents_error)
        return
    }

    val payload = (result as Success).data
    if (payload.folders.isEmpty() && payload.documents.isEmpty()) {
        viewModel.isEmptyState.emit(true)
        viewModel.setLoadingState(isSyncing = false, isNoConnection = true, R.string.fetch_documents_error)
        return
    }

    val folder = viewModel.folderMapper.toDocumentFolder(payload, deletedDocument = true)
    // orFalse turns a null name into false, so only a name that is present but empty becomes Home;
    // a null name stays null.
    if (folder.folderName?.isEmpty().orFalse()) {
        folder.folderName = "Home"
    }

    viewModel.loadFolder(-1)
    viewModel.isEmptyState.emit(folder.documents.isEmpty() && viewModel.folders.value.isEmpty())
    viewModel.folders.emit(viewModel.mergeFolders(viewModel.folders.value, folder))
    viewModel.currentFolder.emit(folder)
    viewModel.reload(false)
}
