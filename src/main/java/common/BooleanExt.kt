package common

/**
 * orTrue(null) and orTrue(true) give true; only orTrue(false) gives false.
 */
object BooleanExt {
    /** null counts as true. */
    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true
}
