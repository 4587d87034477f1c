// Stands in for OkHttp's Source.discard (okhttp3.internal.Util), with the timeout
// CacheInterceptor passes (ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS).
package util

import okhttp3.internal.discard
import okhttp3.internal.http.ExchangeCodec
import okio.Source
import java.util.concurrent.TimeUnit

object Streams {
    @JvmStatic
    fun discard(source: Source, unit: TimeUnit): Boolean =
        source.discard(ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, unit)
}
