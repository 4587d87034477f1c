// Stands in for Guava's ImmutableMap.Builder (b/put = put, a/build = buildOrThrow); hands on to Guava.
package yf

import com.google.common.collect.ImmutableMap

class O_2(expectedSize: Int) {
    private val builder = ImmutableMap.builderWithExpectedSize<String, Any>(expectedSize)

    fun b(key: String, value: Any): O_2 = apply { builder.put(key, value) }

    fun a(): o0_2 = o0_2(builder.buildOrThrow())
}
