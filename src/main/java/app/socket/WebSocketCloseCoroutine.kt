/*
 * Handles a closed socket for SocketClient2: launches StateUpdateContinuation with CLOSED, cancels
 * the client's job, and, while updateChannel still accepts sends, sends an abort exception, clears
 * messages and closes with normal code 1000.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.launch
import okhttp3.WebSocket

class WebSocketCloseCoroutine(private val socket: SocketClient2, private val webSocket: WebSocket) {

    suspend operator fun invoke(){
        socket.scope.launch {
            StateUpdateContinuation(socket, State.CLOSED)()
        }
        socket.job?.cancel()
        if (!socket.updateChannel.isClosedForSend) {
            socket.updateChannel.send(SocketUpdate(exception = SocketAbortedException()))
            socket.messages.emit(null)
            webSocket.close(1000, null)
        }
    }
}
