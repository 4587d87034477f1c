/*
 * Tears down after the socket closes: CLOSED is set in a separate coroutine, the reconnect watcher
 * is cancelled, and, while the channel still accepts sends, consumers get an abort exception,
 * lastMessage is cleared and the socket is closed with normal code 1000.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.launch
import okhttp3.WebSocket

class SocketCloseCoroutine(private val socket: SocketClient, private val webSocket: WebSocket) {

    suspend operator fun invoke(){
        socket.scope.launch {
            SocketStateCoroutine(socket, State.CLOSED)()
        }
        socket.reconnectJob?.cancel()
        if (!socket.commandChannel.isClosedForSend) {
            socket.commandChannel.send(SocketUpdate(exception = SocketAbortedException()))
            socket.lastMessage.emit(null)
            webSocket.close(1000, null)
        }
    }
}
