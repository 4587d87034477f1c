package com.branelor.api.provider.socket.models

/** What a socket client hands its consumers: a received message, or the failure that ended it. */
data class SocketUpdate(val message: Message? = null, val exception: Throwable? = null) {
    /**
     * A received message, with no exception.
     */
    constructor(update: Message?) : this(message = update)
}
