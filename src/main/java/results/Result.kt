package results

import retrofit2.HttpException
import java.io.IOException

/** A use case's result: [Success] with its value, or [Failure] with the cause. */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()

    class Failure(val cause: Exception) : Result<Nothing>()
}

/** Runs a server call; a network or HTTP error becomes a [Result.Failure]. */
suspend fun <T> resultOf(call: suspend () -> T): Result<T> = try {
    // Only IOException and HttpException are caught; any other exception, cancellation included,
    // reaches the caller.
    Result.Success(call())
} catch (e: IOException) {
    Result.Failure(e)
} catch (e: HttpException) {
    Result.Failure(e)
}
