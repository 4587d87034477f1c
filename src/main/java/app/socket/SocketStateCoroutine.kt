/*
 * Publishes the given state to the client's connectionState flow.
 */
package app.socket

import com.branelor.api.provider.socket.models.State

class SocketStateCoroutine(private val socket: SocketClient, private val state:State) {

    suspend operator fun invoke(){
        socket.connectionState.emit(state)
    }
}
