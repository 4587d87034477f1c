package app.io

import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.discard
import okhttp3.internal.http.ExchangeCodec
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Passes upstream reads through and copies every byte read into buffer as well.
 */
class DrainingSource(
    private val upstream: BufferedSource,
    private val canceler: CacheRequest,
    private val buffer: BufferedSink,
) : Source {
    /**
     * Ensures cancel or buffer close runs at most once, whichever comes first.
     */
    private var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = try {
            upstream.read(sink, byteCount)
        } catch (e: IOException) {
            // Error: cancel the request
            if (!closed) {
                closed = true
                canceler.abort()
            }
            throw e
        }
        if (bytesRead == -1L) {
            // EOF: close the buffer sink as well
            if (!closed) {
                closed = true
                buffer.close()
            }
            return -1L
        }
        // Fork: copy the bytes just read into the buffer sink
        val dst = buffer.buffer()
        // Upstream appended bytesRead bytes at the sink's tail. For example, size 100 after
        // reading 30 means copying from offset 70.
        val off = sink.size - bytesRead
        sink.copyTo(dst, off, bytesRead)
        buffer.emit()
        return bytesRead
    }

    override fun timeout(): Timeout = upstream.timeout()

    override fun close() {
        // If the stream is closed before EOF and the rest can't be discarded, cancel the request
        if(!closed && !discard(ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            closed = true
            canceler.abort()
        }
        // Upstream is closed on every path.
        upstream.close()
    }
}
