package repository

import result.Failure
import result.SuccessResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The dining API: a section's menus over a day range; a range value left null is not sent. */
interface DiningApi {
    @GET("sections/{sectionId}/dining")
    suspend fun getSection(
        @Path("sectionId") sectionId: Long,
        @Query("daysToFetch") daysToFetch: Long?,
        @Query("daysBefore") daysBefore: Int?,
        @Query("daysAfter") daysAfter: Int?,
    ): Response<DiningSection>
}

class DiningSection(val menus: List<DiningMenu>?)

class DiningMenu(val date: String?, val breakfast: String?, val lunch: String?, val dinner: String?)

/** Dining menus from the backend: a [SuccessResult] with the section, or [Failure]. It is its own data source. */
class DiningRepositoryImpl(private val api: DiningApi) : DiningRepository, DiningRepository.DataSource {
    /**
     * Returns the repository itself, so data source calls go through the same API.
     */
    override val dataSource get() = this

    /**
     * Every range value is null, so none is sent and the server chooses the range.
     */
    override suspend fun fetchSectionById(id: Long) = getSection(id, null, null, null)

    override suspend fun getSection(sectionId: Long, daysToFetch: Long?, daysBefore: Int?, daysAfter: Int?): Any = try {
        // A null body, as a non-2xx response gives, yields Failure. Any exception thrown by the
        // call also yields Failure.
        api.getSection(sectionId, daysToFetch, daysBefore, daysAfter).body()?.let(::SuccessResult) ?: Failure
    } catch (e: Exception) {
        Failure
    }
}
