// Media3 codec adapter types (androidx.media3.exoplayer.mediacodec.*) under the app's names.
// The real SynchronousMediaCodecAdapter has a private constructor, so the adapter here is a
// stand-in that owns the started codec.
package codec

import android.media.MediaCodec
import java.io.IOException

typealias CodecConfiguration = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration

interface MediaCodecAdapter

interface MediaCodecAdapterFactory {
    @Throws(IOException::class)
    fun createMediaCodec(configuration: CodecConfiguration): MediaCodecAdapter
}

class SynchronousMediaCodecAdapter(val codec: MediaCodec) : MediaCodecAdapter
