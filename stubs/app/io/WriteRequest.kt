// Stands in for OkHttp's CacheRequest, the declared type of DrainingSource's canceler.
package app.io

typealias WriteRequest = okhttp3.internal.cache.CacheRequest
