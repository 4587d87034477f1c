/*
 * Declares the Retrofit call for one home section and the DTOs its JSON maps onto. Every DTO field
 * is nullable, so a missing key arrives as null instead of failing the parse.
 */
package app.home.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The home API: one home section with its events, feed, menus and meta. */
interface HomeApi {
    /**
     * The id fills the {sectionId} segment, so 12 requests home/12. The Response wrapper keeps the
     * HTTP status, so a non-2xx reply does not throw here and the caller must check it.
     */
    @GET("home/{sectionId}")
    suspend fun getHomeSection(@Path("sectionId") sectionId: Long): Response<HomeResponse>
}

class HomeResponse(val home: HomeDto?, val meta: HomeMetaDto?)

class HomeDto(val events: List<HomeEventDto>?, val combinedFeed: List<FeedItemDto>?, val menus: List<DailyMenuDto>?)

class HomeEventDto(
    val id: String?,
    val title: String?,
    val venue: String?,
    val allDay: Boolean?,
    val startAt: String?,
    val endAt: String?,
    val customSectionId: String?,
)

class FeedItemDto(
    val id: String?,
    val title: String?,
    val content: String?,
    val contentText: String?,
    val status: String?,
    val timeAgo: String?,
    val author: String?,
    val authorAvatar: String?,
    val coverImage: String?,
    val link: String?,
    val source: String?,
    val galleryImages: List<String>?,
    val imageLarge: String?,
)

class DailyMenuDto(val breakfast: String?, val lunch: String?, val dinner: String?)

class HomeMetaDto(val logoUrl: String?)
