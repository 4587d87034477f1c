package result

/** A call still running. */
object LoadingResult
