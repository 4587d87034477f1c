// Renamed Glide ModelCache (the URL cache of HttpGlideUrlLoader): the real class.
package cache

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache

typealias LoaderCache = ModelCache<GlideUrl, GlideUrl>
