// Stands in for dagger.internal.LazyClassKeyMap (class keys looked up by class name); hands on to LazyClassKeyMap.of.
package Di

@Suppress("UNCHECKED_CAST")
class b_2(map: Map<*, *>) : Map<Class<*>, Any?> by dagger.internal.LazyClassKeyMap.of(map as Map<String, Any?>)
