package result

/** A finished call that gave [data]. */
class SuccessResult<out T>(override val data: T) : DataHolder<T>
