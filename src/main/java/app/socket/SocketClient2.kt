/*
 * Runs one WebSocket session that opens as soon as the client is built and that reopens itself
 * when it stalls. The socket callbacks update `state`, send the command strings and pass parsed
 * messages to `handleMessage`. That method forwards QUERY_COMPLETE results to `updateChannel`,
 * stores PING messages in `messages`, and after CONFIRM_SUBSCRIPTION starts a watcher loop. The
 * loop samples `messages` and replaces `webSocket` when the PING body stops changing. Close and
 * failure handling is passed to separate coroutine objects that receive this client.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import filters.isPlainCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import messages.MessageType.CONFIRM_SUBSCRIPTION
import messages.MessageType.PING
import messages.MessageType.QUERY_COMPLETE
import messages.MessageType.WELCOME
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import rules.isAlwaysSent

class SocketClient2 (
    val scope: CoroutineScope,
    private val commands: List<String>,
    private val socketOkHttpClient: OkHttpClient,
    private val url: String,
) : WebSocketListener() {

    var job: Job? = null
    /**
     * Holds up to 10 buffered updates, so a send suspends once 10 updates are waiting unread.
     */
    val updateChannel = Channel<SocketUpdate>(10)



    /**
     * Starts at CONNECTING, becomes OPEN in onOpen and CLOSING in onClosing; the watcher loop
     * keeps running only while it reads OPEN.
     */
    val state = MutableStateFlow(State.CONNECTING)

    /**
     * Stays null until the first PING arrives, and afterwards holds the latest PING, which the
     * watcher compares between samples.
     */
    val messages = MutableStateFlow<Message?>(null)
    /**
     * Connecting in the initializer, once the fields above are set for the callbacks.
     */
    var webSocket: WebSocket = socketOkHttpClient.newWebSocket(
        Request.Builder().url(url).build(),
        this
    )

    override fun onOpen(webSocket: WebSocket, response: Response) {

        scope.launch {
            state.emit(State.OPEN)
        }

        // On query URLs, only the first command is sent here, and `first()` throws if `commands`
        // is empty.
        if (url.contains("query")) {
            webSocket.send(commands.first())
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch {
            handleMessage(webSocket, text)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch {
            // Binary frames are handled as their UTF-8 text.
            handleMessage(webSocket, bytes.utf8())
        }
    }

    private suspend fun handleMessage(
        webSocket: WebSocket,
        text: String,
    ) {
        // A null parse result falls through to the else branch, so that frame is ignored.
        val message = Message.parse(text)

        when (message?.type) {
            QUERY_COMPLETE -> {
                // Sends only while the channel is still open for sending.
                updateChannel.takeIf {
                    !it.isClosedForSend
                }?.send(SocketUpdate(message = message))
            }

            WELCOME -> {
                commands.forEachIndexed { index, command ->
                    if (url.contains("query").not() && index.isPlainCommand() || index.isAlwaysSent()) {
                        webSocket.send(command)
                    }
                }
            }

            CONFIRM_SUBSCRIPTION -> { 
                // While open, reconnect whenever the latest message body stops changing
                job = scope.launch {

                    // Because this starts as null, the first non-null sample is only recorded. For
                    // example, body "A" at 0 s is stored, and "A" again at about 3 s triggers the
                    // reconnect.
                    var lastMessage: Message? = null

                    // Runs until onClosing moves the state off OPEN or it reopens the socket; each
                    // pass waits 3000 ms, so a body unchanged across two samples, about 3 s apart,
                    // counts as stalled.
                    while (state.value == State.OPEN) {

                        val currentMessage = messages.value
                        // Before any PING arrives there is nothing to compare, so the loop just
                        // waits.
                        if (currentMessage != null) {
                            if (lastMessage?.body == currentMessage.body) {
                                updateChannel.send(
                                    SocketUpdate(
                                        exception = SocketAbortedException()
                                    )
                                )
                                // 1000 is the normal-closure status code.
                                webSocket.close(1000, "Connection closed")
                                // The new socket reuses this listener, so its WELCOME and
                                // CONFIRM_SUBSCRIPTION run the command sends and start another
                                // watcher loop, which takes over from this one.
                                this@SocketClient2.webSocket = socketOkHttpClient.newWebSocket(
                                    Request.Builder().url(url).build(),
                                    this@SocketClient2
                                )
                                break
                            } else lastMessage = currentMessage
                        }
                        delay(3000)
                    }
                }
            }

            // Storing each PING here is what the watcher sees change between samples.
            PING -> messages.emit(message)

            else -> Unit
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // The watcher loop stops at its next check once this value lands.
        scope.launch { state.emit(State.CLOSING) }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // The close handling is passed the socket that closed.
        scope.launch { WebSocketCloseCoroutine(this@SocketClient2, webSocket)() }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch { WebSocketFailureCoroutine(this@SocketClient2, t)() }
    }

}
