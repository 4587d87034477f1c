/*
 * Forwards a failure to the SocketClient2's updateChannel as an exception update, suspending until
 * the channel takes it.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate

class WebSocketFailureCoroutine(private val socket: SocketClient2, private val failure:Throwable) {

    suspend operator fun invoke(){
        socket.updateChannel.send(SocketUpdate(exception = failure))
    }
}
