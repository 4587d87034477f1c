/*
 * Listens to an OkHttp WebSocket, reports every lifecycle event and frame to Stetho's network
 * inspector, and hands each event to a small coroutine class launched in scope. Text and binary
 * frames both reach processCommand, which acts on the parsed message type. Those coroutine classes
 * read and write this client's shared state: connectionState, lastMessage, commandChannel,
 * webSocket and reconnectJob.
 */
package app.socket

import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import models.MessageType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class SocketClient(
    val scope: CoroutineScope,
    val commands: List<String>,
    val socketOkHttpClient: OkHttpClient,
    val url: String
) : WebSocketListener() {

    /**
     * Stetho's shared reporter, which receives every event of this client.
     */
    val eventReporter: NetworkEventReporter = NetworkEventReporterImpl.get()
    /**
     * One id for the client's whole life, so sockets reopened by the reconnect watcher appear
     * under the same inspector entry.
     */
    val requestId: String = eventReporter.nextRequestId()

    /**
     * Buffers up to 10 updates (data messages or failure and abort exceptions); send suspends
     * while 10 wait unconsumed.
     */
    val commandChannel: Channel<SocketUpdate> = Channel(10)
    /**
     * Starts as CONNECTING; the reconnect watcher keeps looping only while this reads OPEN.
     */
    val connectionState = MutableStateFlow(State.CONNECTING)
    /**
     * Latest keep-alive message; null until the first arrives and again after a close or
     * reconnect.
     */
    val lastMessage = MutableStateFlow<Message?>(null)
    /**
     * Connecting starts at construction, once the fields above are set for the callbacks.
     */
    var webSocket: WebSocket? = socketOkHttpClient.newWebSocket(createRequest(), this)

    /**
     * Set when a connection error starts the watcher, so SocketCloseCoroutine can cancel it.
     */
    var reconnectJob: Job? = null

    fun createRequest(): Request {
        // Turns the http(s) address into a ws(s) one
        var modifiedUrl =  url.replace("http", "ws")
        if (modifiedUrl.contains("graphql") == false) {
            modifiedUrl += "query"
        }
        return Request.Builder().url(modifiedUrl).build()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch {
            SocketStateCoroutine(this@SocketClient, State.OPEN)()
        }
        eventReporter.webSocketCreated(requestId, webSocket.request().url.toString())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
         eventReporter.webSocketFrameReceived(SimpleTextInspectorWebSocketFrame(requestId, text))
         scope.launch { SocketTextMessageCoroutine(this@SocketClient, webSocket, text)() }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        eventReporter.webSocketFrameReceived(SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray()))
        scope.launch { SocketBinaryMessageCoroutine(this@SocketClient, webSocket, bytes)() }
    }

    /**
     * The inspector is told the socket closed already at closing; onClosed reports it again.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
       eventReporter.webSocketClosed(requestId)
        scope.launch { SocketStateCoroutine(this@SocketClient, State.CLOSING)() }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        eventReporter.webSocketClosed(requestId)
        scope.launch {
            SocketCloseCoroutine(this@SocketClient, webSocket)()
        }
    }

    /**
     * Only forwards the throwable to the channel; connectionState is left as it was.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        eventReporter.webSocketFrameError(requestId, t.message)
        scope.launch {
            SocketFailureCoroutine(this@SocketClient, t)()
        }
    }

    companion object {
        /**
         * If Message.from returns null, message?.type is null, so the text falls to the else
         * branch and is ignored after logging.
         */
        suspend fun processCommand(
            socket: SocketClient,
            webSocket: WebSocket,
            text: String
        ) {
            Logger.log(text)
            val message = Message.from(text)
            when (message?.type) {
                MessageType.CONNECTION_ACK -> {
                    // Once the server acknowledges the connection, each configured command is
                    // reported, then sent, in list order.
                    socket.commands.map { command ->
                        socket.eventReporter.webSocketFrameSent(
                            SimpleTextInspectorWebSocketFrame(
                                socket.requestId,
                                command
                            )
                        )
                        webSocket.send(command)
                    }
                }
                MessageType.CONNECTION_KEEP_ALIVE -> {

                    // Replacing the value with each keep-alive is what the reconnect watcher
                    // compares between its polls.
                    socket.lastMessage.emit(message)

                }

                MessageType.CONNECTION_ERROR -> {
                    socket.reconnectJob = socket.scope.launch {
                        SocketReconnectCoroutine(socket, webSocket)()
                    }
                }
                MessageType.DATA -> {
                    // Updates are dropped once the channel is closed for sending.
                    if (!socket.commandChannel.isClosedForSend) {
                        socket.commandChannel.send(SocketUpdate(update = message))
                    }
                }
                else -> Unit
            }
        }
    }
}
