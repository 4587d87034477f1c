package app.mainapi

import retrofit2.http.GET
import schools.School

/** The main screen's requests. */
interface MainApi {
    /**
     * Path is relative, so it resolves against the Retrofit base URL.
     */
    @GET("schools")
    suspend fun getSchools(): List<School>
}
