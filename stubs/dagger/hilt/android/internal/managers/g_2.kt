// Stands in for Hilt's ApplicationComponentManager: builds the component once, lazily; c = generatedComponent.
package dagger.hilt.android.internal.managers

class g_2(private val supplier: dagger.internal.Provider<*>) {
    private var component: Any? = null

    @Synchronized
    fun c(): Any = component ?: supplier.get()!!.also { component = it }
}
