package app.security

import okhttp3.OkHttpClient

/** The transport security settings every authenticated client starts from. */
object SecurityConfig {
    /** No redirect may switch between HTTPS and HTTP. */
    fun apply(builder: OkHttpClient.Builder) {
        // Only HTTPS↔HTTP switches are refused; redirects within one scheme are still followed.
        builder.followSslRedirects(false)
    }
}
