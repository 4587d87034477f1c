/*
 * Drives the GraphQL-style SocketClient, the Action Cable-style SocketClient2 and a factory-made
 * sender against a MockWebServer peer, checking handshakes, forwarded messages, aborts and
 * reconnects. Peer records every opened server-side socket, received text frame and incoming close
 * in blocking queues, which the tests poll with ten-second limits. Each client connection uses up
 * one upgrade response queued by serve, so the number queued must cover every reconnect a test
 * expects. Client-side state flows are polled with waitFor, and channel updates are awaited under
 * withTimeout so that a missing update fails the test instead of hanging it.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A WebSocket peer on MockWebServer that records what it receives. */
class Peer : WebSocketListener() {
    /**
     * Only text frames reach this queue, because the ByteString overload of onMessage is not
     * overridden and the base WebSocketListener ignores binary frames.
     */
    val received = LinkedBlockingQueue<String>()
    /**
     * Every server-side socket lands here in open order, so a test that reconnects must take the
     * stale socket out before it can reach the new one.
     */
    val sockets = LinkedBlockingQueue<WebSocket>()
    val closings = LinkedBlockingQueue<WebSocket>()
    /** Off: closes go unanswered, as from a stalled server. */
    @Volatile var answersClose = true
    override fun onOpen(webSocket: WebSocket, response: Response) { sockets.add(webSocket) }
    override fun onMessage(webSocket: WebSocket, text: String) { received.add(text) }
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        closings.add(webSocket)
        // Echoing the close code completes the close handshake from the server side; with
        // answersClose off, the client's close gets no reply.
        if (answersClose) webSocket.close(code, null)
    }
    /**
     * poll returns null after ten seconds, so the !! turns a missing message into a
     * NullPointerException that fails the test.
     */
    fun next(): String = received.poll(10, TimeUnit.SECONDS)!!
    fun socket(): WebSocket = sockets.poll(10, TimeUnit.SECONDS)!!
}

@RunWith(RobolectricTestRunner::class)
class SocketClientTest {
    private val server = MockWebServer()
    private val peer = Peer()
    // One thread, so the clients' coroutines run in the order they are launched.
    private val scope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    private val http = OkHttpClient()

    /**
     * Queues one upgrade per expected connection and returns the server's base URL, which ends in
     * "/"; tests append a path such as "graphql" to it.
     */
    private fun serve(times: Int = 1): String {
        repeat(times) { server.enqueue(MockResponse().withWebSocketUpgrade(peer)) }
        return server.url("/").toString()
    }

    /**
     * Re-checks the condition every 20 ms, and check throws IllegalStateException once ten seconds
     * pass without it holding.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) { check(System.currentTimeMillis() < deadline) { "timed out" }; Thread.sleep(20) }
    }

    @After
    fun tearDown() { scope.cancel(); server.shutdown() }

    @Test
    fun graphqlClientConnectsSendsCommandsOnAckAndForwardsData() = runBlocking {
        val client = SocketClient(scope, listOf("one", "two"), http, serve())
        // A base URL ending in "/" is requested as "/query"; takeRequest blocks until the upgrade
        // request arrives.
        assertEquals("/query", server.takeRequest().path)
        val remote = peer.socket()
        waitFor { client.connectionState.value == State.OPEN }
        // The ack goes out as a binary frame, and the two queued commands are expected only after
        // it arrives.
        remote.send("""{"type":"connection_ack"}""".encodeUtf8())
        assertEquals("one", peer.next())
        assertEquals("two", peer.next())
        remote.send("""{"type":"ka","payload":1}""")
        // A keep-alive's payload 1 surfaces as the body "1" of lastMessage.
        waitFor { client.lastMessage.value?.body == "1" }
        remote.send("""{"type":"data","payload":{"id":7}}""")
        val update = withTimeout(10_000) { client.commandChannel.receive() }
        assertEquals(models.MessageType.DATA, update.message!!.type)
        // A data message reaches commandChannel typed DATA, with its payload object kept as the
        // raw JSON body.
        assertEquals("""{"id":7}""", update.message!!.body)
        SocketCommandSender(client).sendCommand("three")
        assertEquals("three", peer.next())
    }

    @Test
    fun graphqlClientReopensWhenKeepAliveStallsAndCleansUpOnClose() = runBlocking {
        // Two upgrades are queued because the connection error below is expected to bring a second
        // connection to the same "/graphql" path.
        val client = SocketClient(scope, emptyList(), http, serve(2) + "graphql")
        assertEquals("/graphql", server.takeRequest().path)
        val remote = peer.socket()
        waitFor { client.connectionState.value == State.OPEN }
        remote.send("""{"type":"ka","payload":5}""")
        waitFor { client.lastMessage.value != null }
        remote.send("""{"type":"connection_error"}""")
        val aborted = withTimeout(10_000) { client.commandChannel.receive() }
        assertTrue(aborted.exception is SocketAbortedException)
        // The second request proves the reopen, and it keeps the path the client was built with.
        assertEquals("/graphql", server.takeRequest(10, TimeUnit.SECONDS)!!.path)

        // closing (a fresh client): state CLOSED, an aborted update, the keep-alive cleared
        peer.socket()
        val closing = SocketClient(scope, emptyList(), http, serve() + "graphql")
        val remote2 = peer.socket()
        waitFor { closing.connectionState.value == State.OPEN }
        remote2.send("""{"type":"ka","payload":6}""")
        waitFor { closing.lastMessage.value != null }
        // Closing from the client side must yield an aborted update, the CLOSED state and a
        // cleared lastMessage.
        closing.webSocket!!.close(1000, "bye")
        assertTrue(withTimeout(10_000) { closing.commandChannel.receive() }.exception is SocketAbortedException)
        waitFor { closing.connectionState.value == State.CLOSED }
        assertNull(closing.lastMessage.value)
    }

    @Test
    fun graphqlKeepAlivesWithEqualBodiesKeepTheSocketAndEachStallClosesTheSocketInUse() = runBlocking<Unit> {
        // With closes left unanswered, each socket the client closes stays in peer.closings, where
        // the asserts below pick it up.
        peer.answersClose = false
        val client = SocketClient(scope, emptyList(), http, serve(3) + "graphql")
        val first = peer.socket()
        waitFor { client.connectionState.value == State.OPEN }
        first.send("""{"type":"ka"}""")
        waitFor { client.lastMessage.value != null }
        first.send("""{"type":"connection_error"}""")
        // keep-alives with no payload, one a second: no reconnect
        repeat(4) { Thread.sleep(1000); first.send("""{"type":"ka"}""") }
        // Four keep-alives a second apart after the connection error still leave a single upgrade
        // request.
        assertEquals(1, server.requestCount)
        // then none: the first socket is closed and a second opened, whose own stall closes it
        assertSame(first, peer.closings.poll(10, TimeUnit.SECONDS))
        val second = peer.socket()
        second.send("""{"type":"ka"}""")
        assertSame(second, peer.closings.poll(10, TimeUnit.SECONDS))
        // Closing both sockets from the server side ends the connections that the unanswered
        // closes left open.
        first.close(1000, null); second.close(1000, null)
    }

    @Test
    fun actionCableClientSendsByIndexRulesWatchesPingsAndCloses() = runBlocking<Unit> {
        // without "query" in the URL, welcome sends every command
        val client = SocketClient2(scope, listOf("a", "b"), http, serve(2) + "cable")
        val remote = peer.socket()
        // Welcome arrives as a binary frame, and both commands must follow it in list order.
        remote.send("""{"type":"welcome"}""".encodeUtf8())
        assertEquals("a", peer.next())
        assertEquals("b", peer.next())
        remote.send("""{"type":"query_complete","message":"done"}""")
        // A query_complete's message field becomes the body of the update on updateChannel.
        assertEquals("done", withTimeout(10_000) { client.updateChannel.receive() }.message!!.body)

        // the same ping twice after confirm_subscription: aborted, then reopened once, the unanswered
        // close keeping the state open
        peer.answersClose = false
        remote.send("""{"type":"ping","message":1}""")
        // The ping's message is recorded in messages, which the close at the end must clear.
        waitFor { client.messages.value != null }
        remote.send("""{"type":"confirm_subscription"}""")
        assertTrue(withTimeout(10_000) { client.updateChannel.receive() }.exception is SocketAbortedException)
        // The first takeRequest takes the original upgrade request, so the second one waits for
        // the reopen.
        server.takeRequest(); assertEquals("/cable", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        peer.socket()
        Thread.sleep(4000)
        // After four quiet seconds there is still no third request: the client reopened exactly
        // once.
        assertEquals(2, server.requestCount)
        peer.answersClose = true
        client.webSocket.close(1000, null)
        // A client-side close ends in the CLOSED state with messages cleared, and an aborted
        // update follows.
        waitFor { client.state.value == State.CLOSED && client.messages.value == null }
        assertTrue(withTimeout(10_000) { client.updateChannel.receive() }.exception is SocketAbortedException)
        remote.close(1000, null)
    }

    @Test
    fun senderFromFactorySendsFirstCommandOnOpenAndTheRestOnWelcome() {
        // The URL ends in "query", so only "c" goes out on open and "d" waits for welcome; this
        // test runs outside runBlocking because each step blocks on the peer's queues.
        val sender = SocketCommandSenderFactory(serve() + "query", http).createSender(scope, listOf("c", "d"))
        assertEquals("c", peer.next())
        peer.socket().send("""{"type":"welcome"}""")
        assertEquals("d", peer.next())
        sender.sendCommand("e")
        assertEquals("e", peer.next())
    }
}
