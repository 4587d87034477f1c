/*
 * A sealed outcome: Success holds data, Failure holds the thrown Throwable.
 */
package app.core.result

sealed class Outcome<out T> {
    data class Success<out T>(val data: T) : Outcome<T>()
    data class Failure(val error: Throwable) : Outcome<Nothing>()
}
