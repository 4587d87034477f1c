package app.interceptors

import app.prefs.SharedPreferencesManager
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the sections API which section the user is in (the stored "section_id"), once one is chosen. */
class SectionsRequestInterceptor(private val preferences: SharedPreferencesManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored section, the request goes out unchanged, without a Section-Id header.
        val sectionId = preferences.getString("section_id", null) ?: return chain.proceed(chain.request())
        // The preference is read on every request, so a newly chosen section applies at once.
        return chain.proceed(chain.request().newBuilder().header("Section-Id", sectionId).build())
    }
}
