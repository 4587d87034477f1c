// Stands in for a network profiler's OkHttp interceptor; it passes each request on unchanged.
package app.profiler

import okhttp3.Interceptor
import okhttp3.Response

class ProfilerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
