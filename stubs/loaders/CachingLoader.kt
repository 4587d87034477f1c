// Renamed Glide HttpGlideUrlLoader: the real loader, seen as the app's DataLoader.
package loaders

import app.handler.DataLoader
import cache.LoaderCache
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

class CachingLoader(cache: LoaderCache) : HttpGlideUrlLoader(cache), DataLoader
