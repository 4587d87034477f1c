/*
 * Sends raw command text over the client's current socket, read at each call so a socket reopened
 * by reconnect is used. With no socket the text is not sent but is still logged and reported.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.channels.Channel
import logging.Logger

class SocketCommandSender(socket: SocketClient) {

    private var socket: SocketClient? = socket
    private val commandChannel: Channel<SocketUpdate> = socket.commandChannel
    private var sequence = 1

    fun sendCommand(messageCommand: String) {
        Logger.log(messageCommand)
        socket?.let {
            it.webSocket?.send(messageCommand)
            it.eventReporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(it.requestId, messageCommand))
        }
    }
}
