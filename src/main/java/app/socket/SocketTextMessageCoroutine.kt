/*
 * Runs the shared processCommand on one received text frame, inside the coroutine launched for it.
 */
package app.socket

import okhttp3.WebSocket

class SocketTextMessageCoroutine(private val socket: SocketClient, private val webSocket: WebSocket, private val text :String) {

    suspend operator fun invoke(){
        SocketClient.processCommand(socket, webSocket, text)
    }
}
