package app.setup

/** Loads the feed setup; the result is an app.common.result SuccessResult or ErrorResult. */
interface FeedSetupRepository {
    /**
     * Returns Any, so callers must check for SuccessResult or ErrorResult themselves.
     */
    suspend fun fetch(): Any
}
