// Stands in for Guava's ImmutableMap (e = RegularImmutableMap.create from alternating keys and
// values); hands on to Guava.
package yf

import com.google.common.collect.ImmutableMap

class o0_2(map: ImmutableMap<String, Any>) : Map<String, Any> by map {
    companion object {
        @JvmStatic
        fun e(size: Int, keysAndValues: Array<Any>, unused: Any?): o0_2 =
            o0_2(ImmutableMap.copyOf((0 until size).associate { keysAndValues[2 * it] as String to keysAndValues[2 * it + 1] }))
    }
}
