// Stands in for Guava's ImmutableMap under its R8 name; hands on to Guava.
package yf

import com.google.common.collect.ImmutableMap

class o0_2(map: ImmutableMap<String, Any>) : Map<String, Any> by map
