package util

/**
 * Zero and negative ids give false: isValidId(0) is false, isValidId(1) true.
 */
object IdUtils {
    /** Ids given by the server are positive. */
    fun isValidId(id: Long): Boolean = id > 0
}
