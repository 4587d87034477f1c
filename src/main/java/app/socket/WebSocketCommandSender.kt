/*
 * Sends raw command text over the SocketClient2's webSocket, read at each call; if it is null, the
 * text is only logged at debug level.
 */
package app.socket

import logging.Logger

class WebSocketCommandSender(webSocketListener: SocketClient2) {

    private var socket: SocketClient2? = webSocketListener
    private val commandChannel = webSocketListener.updateChannel
    private var sequence = 1

    fun  sendCommand(messageCommand: String){
        Logger.debug("Create Socket Command: $messageCommand")
        socket?.let { socket ->
            socket.webSocket?.send(messageCommand)
        }
    }
}
