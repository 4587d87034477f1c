package app.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Asks the app's API for JSON. */
class ApiInterceptor : Interceptor {
    /**
     * header() replaces any Accept the caller set, so every request asks for JSON.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
