// Stands in for R8's names of OkHttp's client, its builder and its interceptor type (okhttp3).
package yj

typealias OkHttpClient = okhttp3.OkHttpClient
typealias OkHttpClientBuilder = okhttp3.OkHttpClient.Builder
typealias NetworkInterceptor = okhttp3.Interceptor
