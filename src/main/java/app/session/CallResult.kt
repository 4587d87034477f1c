package app.session

/** What a request gave: its value, or the exception it threw. */
sealed class CallResult {
    /**
     * data may be null: a request that returns nothing still succeeds.
     */
    class Success(val data: Any?) : CallResult()
    class Failure(val error: Exception) : CallResult()
}
