package com.branelor.materials.documents.ui.models

import documents.DocumentItem
import documents.FolderItem

/** A folder as the documents browser shows it: its subfolders and documents. */
data class DocumentFolder(
    var id: Long,
    var folderName: String?,
    val folders: List<FolderItem>,
    val documents: List<DocumentItem>,
    val deletedDocument: Boolean,
)
