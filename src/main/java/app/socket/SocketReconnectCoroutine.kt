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
            // Checks nothing until a first keep-alive has arrived.
            socket.lastMessage.value?.let { currentMessage ->
                if (lastMessage?.body == currentMessage.body) {
                    socket.commandChannel.send(SocketUpdate(exception = SocketAbortedException()))
                    webSocket.close(1000, "Connection closed")
                    // The new socket reuses this client as listener, so its events flow through
                    // the same handlers.
                    socket.webSocket = socket.socketOkHttpClient.newWebSocket(socket.createRequest(), socket)
                } else {
                    lastMessage = currentMessage
                }
            }
            // The loop ends once the state leaves OPEN.
            delay(delay)
        }
    }
}
