package models

/** graphql-ws (subscriptions-transport-ws) frame types, by their wire names. */
enum class MessageType(val wireName: String) {
    CONNECTION_ACK("connection_ack"),
    /**
     * Keep-alive frames arrive as "ka", not under their long name.
     */
    CONNECTION_KEEP_ALIVE("ka"),
    CONNECTION_ERROR("connection_error"),
    DATA("data");

    companion object {
        fun of(wireName: String): MessageType? = values().firstOrNull { it.wireName == wireName }
    }
}
