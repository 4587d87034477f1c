/*
 * Builds a SocketClient2 from the stored url and OkHttp client plus the caller's scope and
 * commands, and wraps it in a WebSocketCommandSender.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class SocketCommandSenderFactory( val url: String, val socketOkHttpClient: OkHttpClient) {

    fun createSender(scope: CoroutineScope, commands: List<String>) : WebSocketCommandSender {
        val socketClient = SocketClient2(scope, commands, socketOkHttpClient, url)
        return WebSocketCommandSender(socketClient)
    }
}
