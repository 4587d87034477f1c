package app.documents.ui

import com.branelor.materials.documents.ui.models.DocumentFolder

/**
 * Drills into the caller-supplied [targetFolder]:  trims the breadcrumb stack,
 * reassigns the current folder and reloads the last folder of the trimmed stack.
 */
internal suspend fun trimFolders(viewModel: DocumentsViewModel, targetFolder: DocumentFolder) {
    val currentFolders = viewModel.folders.value

    val targetIndex = currentFolders.indexOf(targetFolder)
    // indexOf returns -1 for a folder not in the stack, and getOrNull(-1) is null, so an unknown
    // target leaves the stack unchanged.
    val targetFolderOrNull = currentFolders.getOrNull(targetIndex)
    if (targetFolderOrNull == null) {
        return
    }

    // Keeps the target and everything before it, e.g. a target at index 1 in [A, B, C] leaves [A,
    // B].
    val trimmed = currentFolders.filterIndexed { index, _ -> index <= targetIndex }
    viewModel.folders.emit(trimmed)
    viewModel.currentFolder.emit(targetFolderOrNull)

    val parentId = trimmed.lastOrNull()?.id.takeIf { trimmed.any() } ?: -1L
    viewModel.loadFolder(parentId)
}
