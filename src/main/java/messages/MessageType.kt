package messages

/** ActionCable frame types, by their wire names. */
enum class MessageType(val wireName: String) {
    WELCOME("welcome"),
    CONFIRM_SUBSCRIPTION("confirm_subscription"),
    PING("ping"),
    QUERY_COMPLETE("query_complete");

    companion object {
        /**
         * Exact, case-sensitive match on wireName; an unknown name gives null.
         */
        fun of(wireName: String): MessageType? = values().firstOrNull { it.wireName == wireName }
    }
}
