/*
 * Pushes one fixed connection state into a socket client's state flow each time it is invoked.
 */
package app.socket

import com.branelor.api.provider.socket.models.State

class StateUpdateContinuation(private val socket: SocketClient2, private val state: State) {

    suspend operator fun invoke() {
        socket.state.emit(state)
    }
}
