package app.io

import cache.Cancelable
import streams.Buffer
import streams.BufferedSink
import streams.BufferedSource
import streams.RealSink
import streams.Source
import streams.Timeout
import util.Streams
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Passes upstream reads through and copies every byte read into buffer as well.
 */
class DrainingSource(
    private val upstream: BufferedSource,
    canceler: Cancelable,
    buffer: RealSink,
) : Source {
    /**
     * Ensures cancel or buffer close runs at most once, whichever comes first.
     */
    private var closed = false
    private val canceler: WriteRequest = canceler
    private val buffer: BufferedSink = buffer

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = try {
            upstream.read(sink, byteCount)
        } catch (e: IOException) {
            // Error: cancel the request
            if (!closed) {
                closed = true
                (canceler as Cancelable).cancel()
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
        if(!closed && !Streams.discard(this, TimeUnit.MILLISECONDS)) {
            closed = true
            (canceler as Cancelable).cancel()
        }
        // Upstream is closed on every path.
        upstream.close()
    }
}
