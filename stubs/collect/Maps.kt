// Guava's ImmutableMap and ImmutableMap.Builder under the names ViewModelFactory gives them.
package collect

typealias MapBuilder = yf.O_2
typealias FrozenMap = yf.o0_2
