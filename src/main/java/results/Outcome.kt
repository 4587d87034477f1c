package results

/** A repository call's outcome: [Success] with its data, or [Failure] with its cause. */
sealed interface Outcome<out T>

class Success<out T>(val data: T) : Outcome<T>

/**
 * Failure keeps its Throwable; Nothing lets it stand for any Outcome<T>.
 */
class Failure(val cause: Throwable) : Outcome<Nothing>
