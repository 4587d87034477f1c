package app.factory

/** Makes the objects of a pool. */
interface ObjectFactory {
    /**
     * Returns Any: this interface does not check the pool's element type.
     */
    fun createValue(): Any
}
