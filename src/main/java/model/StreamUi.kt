package model

/** A stream row: its [content] is a post or an assignment. */
data class StreamUi(val id: String, val type: Type, val title: String, val content: Any) {
    /**
     * Nothing ties type to the runtime class of content, so check content before casting it.
     */
    enum class Type { ANNOUNCEMENTS, ASSIGNMENTS }
}
