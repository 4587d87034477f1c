package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.delay
import okhttp3.WebSocket

class SocketReconnectCoroutine(private val socket: SocketClient, private val webSocket:WebSocket){

    suspend operator fun invoke(){

        // Three seconds between keep-alive checks.
        val delay = 3000L
        var lastMessage: Message? = null

        // Reopens the socket whenever no new message arrived between two checks
        while (socket.connectionState.value == State.OPEN) {
            // Checks nothing until a first keep-alive has arrived. Each keep-alive is a new
            // Message, so the same instance means none arrived since the last check.
            socket.lastMessage.value?.let { currentMessage ->
                if (lastMessage === currentMessage) {
                    socket.commandChannel.send(SocketUpdate(exception = SocketAbortedException()))
                    // Closes the socket in use, which is the reopened one after a reconnect.
                    socket.webSocket?.close(1000, "Connection closed")
                    // The new socket reuses this client as listener, so its events flow through
                    // the same handlers.
                    socket.webSocket = socket.socketOkHttpClient.newWebSocket(socket.createRequest(), socket)
                    // The new socket is checked from its own first keep-alive.
                    socket.lastMessage.value = null
                } else {
                    lastMessage = currentMessage
                }
            }
            // The loop ends once the state leaves OPEN.
            delay(delay)
        }
    }
}
