/*
 * Forwards a socket failure to the command channel as an exception update, suspending while its
 * buffer is full.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate

class SocketFailureCoroutine(private val socket: SocketClient, private val failure:Throwable) {

    suspend operator fun invoke(){
        socket.commandChannel.send(SocketUpdate(exception = failure))
    }
}
