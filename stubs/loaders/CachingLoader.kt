// Renamed Glide HttpGlideUrlLoader: the real loader, seen as the app's DataLoader.
package loaders

import app.handler.DataLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

class CachingLoader(cache: ModelCache<GlideUrl, GlideUrl>) : HttpGlideUrlLoader(cache), DataLoader
