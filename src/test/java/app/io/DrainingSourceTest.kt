/*
 * Tests DrainingSource, which reads from a buffered upstream, copies every byte it returns into a
 * cache sink, and closes that sink at the end. On an early close it either drains the rest into
 * the cache or aborts the CacheRequest. The fake request and sink share per-test state: the cache
 * Buffer and the cacheClosed and aborted flags.
 */
package app.io

import java.io.IOException
import okhttp3.internal.cache.CacheRequest
import okio.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrainingSourceTest {
    private val cache = Buffer()
    private var cacheClosed = false
    private var aborted = false
    private val request = object : CacheRequest {
        override fun body(): Sink = cache
        override fun abort() { aborted = true }
    }
    /**
     * Writes go to cache, but close only sets a flag, so cache can still be read after
     * DrainingSource closes its sink.
     */
    private fun cacheSink() = object : Sink by cache {
        override fun close() { cacheClosed = true }
    }.buffer()

    private fun upstream(source: Source) = DrainingSource(source.buffer(), request, cacheSink())

    @Test
    fun copiesEveryByteReadIntoTheCacheAndClosesItAtTheEnd() {
        val body = upstream(Buffer().writeUtf8("hello world")).buffer()
        assertEquals("hello world", body.readUtf8())
        body.close()
        assertEquals("hello world", cache.readUtf8())
        assertTrue(cacheClosed)
        assertFalse(aborted)
    }

    @Test
    fun readErrorCancelsTheRequest() {
        val failing = object : ForwardingSource(Buffer()) {
            // Every read throws, so the very first read has to abort the request and let the
            // IOException through.
            override fun read(sink: Buffer, byteCount: Long): Long = throw IOException("reset")
        }
        assertThrows(IOException::class.java) { upstream(failing).read(Buffer(), 10) }
        assertTrue(aborted)
    }

    @Test
    fun earlyCloseDrainsTheRestOrCancelsWhenItCannot() {
        val source = upstream(Buffer().writeUtf8("abcdef"))
        // Only 2 of the 6 bytes are read before the close.
        source.read(Buffer(), 2)
        source.close()
        // The 4 unread bytes still reach the cache, so close drained them instead of aborting.
        assertEquals("abcdef", cache.readUtf8())
        assertFalse(aborted)

        // a stalled upstream can't be discarded within the timeout
        upstream(Pipe(8).source).close()
        // An 8-byte pipe with no writer yields neither data nor end of stream, so the drain on
        // close cannot finish and the request is aborted.
        assertTrue(aborted)
    }
}
