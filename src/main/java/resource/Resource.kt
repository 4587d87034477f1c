/*
 * Models an operation's state: success with data, failure with message, or loading.
 */
package resource

sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()
    class Failure(val message: String) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
