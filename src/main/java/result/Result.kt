package result

/** A request's outcome: [Success] with its data, or [Failure]. */
sealed class Result<out T>

class Success<out T>(val data: T) : Result<T>()

/**
 * Failure carries no cause; as Result<Nothing> it fits every Result<T>.
 */
object Failure : Result<Nothing>()
