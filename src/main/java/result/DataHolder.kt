package result

/** A value that carries data, such as a [SuccessResult]. */
interface DataHolder<out T> {
    /**
     * Declared out, so a DataHolder of a subtype passes as one of its supertype.
     */
    val data: T
}
