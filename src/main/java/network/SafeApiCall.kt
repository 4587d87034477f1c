package network

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/** The outcome of one API call. */
sealed class ApiResult<out T> {
    /**
     * data is held as returned, null included.
     */
    data class Success<T>(val data: T) : ApiResult<T>()

    /** [code] is the HTTP status of a refused call, null when no response came. */
    data class Failure(val code: Int?, val cause: Throwable) : ApiResult<Nothing>()
}

/** Runs one API call and wraps what it gives or throws. */
suspend fun <T> safeApiCall(block: suspend () -> T): ApiResult<T> = try {
    ApiResult.Success(block())
} catch (e: CancellationException) {
    // Cancellation is rethrown so the calling coroutine still stops instead of getting a Failure.
    throw e
} catch (e: HttpException) {
    // Only an HttpException carries a status code.
    ApiResult.Failure(e.code(), e)
} catch (e: Exception) {
    ApiResult.Failure(null, e)
}
