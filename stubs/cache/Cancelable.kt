// Stands in for OkHttp's CacheRequest under its R8 name, where abort() is called cancel().
package cache

import okhttp3.internal.cache.CacheRequest

class Cancelable(private val request: CacheRequest) : CacheRequest by request {
    fun cancel() = request.abort()
}
