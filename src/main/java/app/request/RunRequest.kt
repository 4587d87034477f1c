package app.request

import app.session.CallResult
import kotlinx.coroutines.CancellationException

/** Runs [block]; an exception it throws becomes a [CallResult.Failure]. */
suspend fun runRequest(block: suspend () -> Any?): CallResult = try {
    CallResult.Success(block())
} catch (e: CancellationException) {
    // Rethrown, so cancelling the caller still cancels instead of becoming a Failure.
    throw e
} catch (e: Exception) {
    CallResult.Failure(e)
}
