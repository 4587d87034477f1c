package com.branelor.api.provider.socket

/** The socket was closed, by the client or after a stall, before the subscription ended. */
class SocketAbortedException : Exception("Socket connection aborted")
