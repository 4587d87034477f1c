package app.setup

import app.common.result.ErrorResult
import app.common.result.GenericError
import app.common.result.SuccessResult
import retrofit2.Response
import retrofit2.http.GET

/** The feed setup API: which sources the home feed combines. */
interface FeedSetupApi {
    @GET("feed/setup")
    suspend fun getFeedSetup(): Response<FeedSetup>
}

class FeedSetup(val sources: List<String>?)

/** Loads the feed setup from the backend; a failed call or an empty answer is a generic error. */
class FeedSetupRepositoryImpl(private val api: FeedSetupApi) : FeedSetupRepository {
    override suspend fun fetch(): Any = try {
        // Response does not throw on HTTP errors; a non-2xx reply has a null body and so also
        // becomes the generic error.
        api.getFeedSetup().body()?.let(::SuccessResult) ?: ErrorResult(GenericError)
    } catch (e: Exception) {
        ErrorResult(GenericError)
    }
}
