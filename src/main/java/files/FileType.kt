package files

/** File types by extension; the order is fixed (AppBridge.toAttachmentKind maps by ordinal). */
enum class FileType(val extensions: List<String>) {
    /**
     * Extensions are written lower case and without a leading dot.
     */
    PDF(listOf("pdf")),
    WORD(listOf("doc", "docx", "odt", "rtf")),
    EXCEL(listOf("xls", "xlsx", "ods", "csv")),
    POWERPOINT(listOf("ppt", "pptx", "odp")),
    TEXT(listOf("txt")),
    IMAGE(listOf("jpg", "jpeg", "png", "gif", "heic", "webp")),
    VIDEO(listOf("mp4", "mov", "avi", "mkv")),
    LINK(listOf("url", "html", "htm")),
    AUDIO(listOf("mp3", "m4a", "wav", "aac", "ogg")),
    /**
     * Lists no extension, so no extension falls under it by itself.
     */
    UNDEFINED(emptyList())
}
