package app.documents.ui

import kotlinx.coroutines.flow.collectLatest
import shared.SharedState

/**
 * Reloads the folder collection whenever the shared state changes.
 */
internal suspend fun collectFolders(hostScope: SharedState, viewModel: DocumentsViewModel) {
    // collectLatest cancels a reload still in progress when a newer update arrives, so only the
    // latest state is fetched.
    hostScope.updates.collectLatest {
        fetchFolderCollection(viewModel)
    }
}
