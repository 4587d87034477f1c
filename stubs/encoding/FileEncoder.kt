// Stand-in for Glide's Encoder (encode(data, file, options)), under the renamed member its caller uses.
package encoding

import com.bumptech.glide.load.Options
import java.io.File

interface FileEncoder {
    fun encodeUrlToUri(obj: Any, file1: File, options: Options): Boolean
}
