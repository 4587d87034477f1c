package app.socket

import okhttp3.WebSocket
import okio.ByteString

class SocketBinaryMessageCoroutine(private val socket: SocketClient, private val webSocket: WebSocket, private val bytes :ByteString) {

    suspend operator fun invoke(){
        // The bytes are decoded as UTF-8 text.
        SocketClient.processCommand(socket, webSocket, bytes.utf8())
    }
}
